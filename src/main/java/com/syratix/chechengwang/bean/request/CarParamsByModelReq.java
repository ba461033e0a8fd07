package com.syratix.chechengwang.bean.request;

import java.util.ArrayList;

/**
 * Asks for the parameters of the given models.
 */
public class CarParamsByModelReq {
    private final ArrayList<String> modelIds;

    public CarParamsByModelReq(ArrayList<String> modelIds) {
        this.modelIds = modelIds;
    }
}
