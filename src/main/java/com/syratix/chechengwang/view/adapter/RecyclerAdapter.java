package com.syratix.chechengwang.view.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the favourite list adapters.
 */
public abstract class RecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
