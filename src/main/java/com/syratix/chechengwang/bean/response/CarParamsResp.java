package com.syratix.chechengwang.bean.response;

import java.util.Map;

/**
 * Car parameters; the server answers a list of DataBean, one per model.
 */
public class CarParamsResp {

    /** One model: its id, name and parameters by name. */
    public static class DataBean {
        private String id;
        private String name;
        private Map<String, String> params;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
