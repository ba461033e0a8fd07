package com.syratix.chechengwang.bean.request;

/**
 * Asks for the parameters of every model of a series.
 */
public class CarParamsBySeriesReq {
    private final String seriesId;

    public CarParamsBySeriesReq(String seriesId) {
        this.seriesId = seriesId;
    }
}
