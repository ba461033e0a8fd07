/*
 * Pairs the article detail screen's presenter with its view. The presenter is given the hosting
 * activities and the bottom view. It loads the article and its comments, posts comments, handles
 * favouriting and sharing, and exposes the current article id. The view receives ready-made
 * strings and lists and has no data logic of its own. Both sides extend LoadingContract, so each
 * one also carries onStart/onStop or setLoading.
 */
package com.syratix.chechengwang.contract;

import android.content.Context;

import com.syratix.chechengwang.base.BaseView;
import com.syratix.chechengwang.bean.ArticleComment;
import com.syratix.chechengwang.bean.DetailContent;
import com.syratix.chechengwang.bean.NormalItem;
import com.syratix.chechengwang.bean.response.ArticleDetailResp;

import java.util.ArrayList;

public interface ArticleDetailContract {

    interface Presenter extends LoadingContract.Presenter {

        void shareArticle(Context context, String url);

        void attachActivity(android.support.v7.app.AppCompatActivity activity);

        void bindView(android.view.View bottomView);

        /**
         * loadComments and toggleFavour take no article id, unlike loadArticle and postComment, so
         * an implementation has to keep track of the current article itself.
         */
        void loadArticle(String articleId);

        void postComment(String articleId, String content);

        void loadComments();

        void attachCommentActivity(android.support.v7.app.AppCompatActivity activity);

        boolean isFavoured();

        void attachFavourActivity(android.support.v7.app.AppCompatActivity activity);

        void toggleFavour();

        String getArticleId();
    }

    interface View extends BaseView, LoadingContract.View {
        void showLoading();

        void showCommentCount(int commentCount);

        /**
         * All counts arrive as strings, so any number formatting happens before the view is
         * called.
         */
        void showArticleInfo(String titile, String dateStr, String clickCount, String markCount, String replyCount);

        void showArticleMeta(String articleCategory, String userName, String userDate, String userLevel, boolean hasCar,
                String articleTime, String viewCount);

        void showContent(ArrayList<DetailContent> detailContents);

        /**
         * Both related-item methods take the NormalItem list first and the RelativeCarSeries list
         * second.
         */
        void showRelatedSeries(ArrayList<NormalItem> relatedModels, ArrayList<ArticleDetailResp.RelativeCarSeries> relatedSeries);

        void showComments(ArrayList<ArticleComment> articleComments, boolean hasMore);

        void showError(String message);

        void showRelatedModels(ArrayList<NormalItem> relatedSeries, ArrayList<ArticleDetailResp.RelativeCarSeries> relatedModels);

        /**
         * This takes the same arguments as showComments. hasMore comes with each batch of
         * comments.
         */
        void appendComments(ArrayList<ArticleComment> articleComments, boolean hasMore);

        /**
         * Favour state arrives as an int here, whereas the presenter's isFavoured returns a
         * boolean.
         */
        void setFavourState(int myHasFavour);
    }

}
