package com.syratix.chechengwang.base;

/**
 * Marker for the presenters of the contracts.
 */
public interface BasePresenter {
}
