/*
 * Gson target for the favourites list, with one nullable list per kind. Every element extends
 * Item, so each kind carries the server id, the favoured id and the add time. SeriesBean adds
 * name, image and guide price, and FavourCarModel extends it with a type name. Fields are only
 * read through getters; Gson fills them by field name.
 */
package com.syratix.chechengwang.bean.response;

import java.util.List;

/**
 * A user's favourites on the server, one list per kind. Every item has the server's id, the id of
 * the favoured thing (colId) and the time it was added ("yyyy-MM-dd HH:mm:ss").
 */
public class FavourListResp {
    /**
     * Each list is null when the JSON omits its key, so a reader must test for null before
     * iterating.
     */
    private List<FavourCarModel> model;
    private List<SeriesBean> series;
    private List<ArtBean> article;
    private List<ReputationBean> wordOfMouth;

    public List<FavourCarModel> getModel() {
        return model;
    }

    public List<SeriesBean> getSeries() {
        return series;
    }

    public List<ArtBean> getArticle() {
        return article;
    }

    public List<ReputationBean> getWordOfMouth() {
        return wordOfMouth;
    }

    /** What every kind has. */
    public static class Item {
        /**
         * id is the server's own id, the one a delete request takes; colId is what a lookup by the
         * favoured thing's id compares against.
         */
        private String id;
        private String colId;
        private String colTime;

        public String getId() {
            return id;
        }

        public String getColId() {
            return colId;
        }

        public String getColTime() {
            return colTime;
        }
    }

    public static class SeriesBean extends Item {
        private String name;
        /**
         * imgurl and zhidaoPrice keep the JSON key spelling, since Gson maps by field name and no
         * rename annotation is used here.
         */
        private String imgurl;
        private String zhidaoPrice;

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getZhidaoPrice() {
            return zhidaoPrice;
        }
    }

    public static class FavourCarModel extends SeriesBean {
        private String typeName;

        public String getTypeName() {
            return typeName;
        }
    }

    public static class ArtBean extends Item {
        private String title;
        private String imgurl;
        /**
         * click and artType are ints here, but click is a String in ReputationBean; the JSON of
         * each kind decides the Java type.
         */
        private int click;
        private int artType;
        private String authorName;

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public int getClick() {
            return click;
        }

        public int getArtType() {
            return artType;
        }

        public String getAuthorName() {
            return authorName;
        }
    }

    public static class ReputationBean extends Item {
        private String title;
        private String addtime;
        private String click;

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getClick() {
            return click;
        }
    }
}
