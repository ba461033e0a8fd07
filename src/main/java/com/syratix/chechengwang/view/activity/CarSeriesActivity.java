/*
 * Shows the detail page for one car series, whose id comes from the "id" intent extra. initData
 * builds a CarSeriesPresenterImpl for that id, and the presenter fills the screen through the
 * EvaluateContract.View callbacks below: header, tags, sale tabs, model list, recommended series,
 * compare count, favorite icon and city. User actions go back the other way, with sale tab,
 * compare, favorite, share and ask taps calling into the presenter while other taps open further
 * screens. Screens opened for a result use request codes 121 to 125, and onActivityResult uses
 * those codes to reload compare models, the city or the favorite state. The toolbar starts
 * transparent with white icons and fades to an opaque bar with black icons as the page scrolls.
 */
package com.syratix.chechengwang.view.activity;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.baidu.mapapi.BMapManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jeffrey.commontoolbar.CommonToolbar;
import com.jeffrey.commontoolbar.OnMenuClickListener;
import com.syratix.chechengwang.R;
import com.syratix.chechengwang.base.BaseActivity;
import com.syratix.chechengwang.bean.Brand;
import com.syratix.chechengwang.bean.CarModel;
import com.syratix.chechengwang.bean.CompareCarModelEntity;
import com.syratix.chechengwang.bean.EvaluateTag;
import com.syratix.chechengwang.bean.Location;
import com.syratix.chechengwang.cache.AppCache;
import com.syratix.chechengwang.cache.DividerFactory;
import com.syratix.chechengwang.cache.LocationManager;
import com.syratix.chechengwang.contract.EvaluateContract;
import com.syratix.chechengwang.presenter.CarSeriesPresenterImpl;
import com.syratix.chechengwang.repository.UserManager;
import com.syratix.chechengwang.view.adapter.BrandAdapter;
import com.syratix.chechengwang.view.adapter.CarModelAdapter;
import com.syratix.chechengwang.widget.CarModelItemDecoration;
import com.syratix.chechengwang.widget.FlowLayout;
import com.syratix.chechengwang.widget.moveAnim.MoveAnimHelper;
import com.syratix.chechengwang.widget.progress.ProgressFrameLayout;
import com.syratix.commonlib.utils.AppUtil;
import com.syratix.commonlib.utils.CommonUtil;
import com.syratix.commonlib.utils.ToastUtil;
import com.syratix.commonlib.view.HeightFixedRecyclerView;
import com.syratix.commonlib.view.NumberImageView;
import com.syratix.commonlib.view.ScrollViewCanListener;
import com.syratix.commonlib.view.divider.DividerBuilder;
import com.syratix.commonlib.view.divider.SimpleItemDecoration;

import java.util.ArrayList;

public class CarSeriesActivity extends BaseActivity implements EvaluateContract.View {
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.activity_car_series)
    ScrollViewCanListener mParentSv;
    @Bind(R.id.layout_toolbar)
    CommonToolbar mToolbar;
    @Bind(R.id.tv_car_series_name)
    TextView tvCarSeriesName;
    @Bind(R.id.tv_car_series_hot_num)
    TextView tvCarSeriesHotNum;
    @Bind(R.id.rl_tags)
    FlowLayout flTags;
    @Bind(R.id.ll_tags)
    LinearLayout llTags;
    @Bind(R.id.tv_price_guide)
    TextView tvPriceGuide;
    @Bind(R.id.tv_img_count)
    TextView tvImgCount;
    @Bind(R.id.tv_car_model)
    TextView tvCarModel;
    @Bind(R.id.rv_car_model)
    RecyclerView rvCarModel;
    @Bind(R.id.tv_evaluate)
    TextView tvEvaluate;
    @Bind(R.id.tv_config)
    TextView tvConfig;
    @Bind(R.id.tv_information)
    TextView tvInformation;
    @Bind(R.id.tv_picture)
    TextView tvPicture;
    @Bind(R.id.tv_agency)
    TextView tvAgency;
    @Bind(R.id.btn_top_ask)
    Button btnTopAsk;
    @Bind(R.id.rv_recommend_series)
    HeightFixedRecyclerView rvRecommendSeries;
    @Bind(R.id.ll_recommend)
    LinearLayout llRecommend;
    @Bind(R.id.btn_bottom_ask)
    Button btnBottomAsk;
    @Bind(R.id.iv_toolbar_bg)
    ImageView ivToolbarBg;
    @Bind(R.id.fl_parent)
    ProgressFrameLayout progressFrameLayout;
    @Bind(R.id.rg_sale)
    RadioGroup rgSale;
    @Bind(R.id.rb_on_sale)
    RadioButton rbOnSale;
    @Bind(R.id.rb_out_sale)
    RadioButton rbOutSale;
    @Bind(R.id.rb_come_sale)
    RadioButton rbComeSale;
    @Bind(R.id.rl_top_img)
    RelativeLayout rlTopImg;


    /**
     * These toolbar views are assigned only inside the menu items' getView in initToolbar, so they
     * stay null until the toolbar has built its menu views.
     */
    ImageView shareView;//分享
    ImageView favoriteView;//收藏
    NumberImageView compareView;//对比
    /**
     * Menu item with id 3; its text is the saved city name, or the locate placeholder when no
     * location is saved, and updateCityIfChanged compares against it.
     */
    private CommonToolbar.TextMenuItem cityMenuItem;//定位
    /**
     * Both icons are mutated copies, so tinting them does not touch other users of the same
     * drawable resources; only the normal icon is tinted on scroll.
     */
    Drawable normalFavoriteIcon;//收藏默认ico
    Drawable selectedFavoriteIcon;//收藏高亮ico

    /**
     * Created in initData and handed each new model list in showCarModels, so its section headers
     * follow the adapter's data.
     */
    private CarModelItemDecoration carModelDecoration;


    EvaluateContract.Presenter presenter;
    private String carSeriesName;//车系名称
    /**
     * Read once from the launch intent and passed on as an extra to most of the screens this page
     * opens.
     */
    private String carSeriesId;//车系id
    /**
     * Header image URL kept from showEvaluateDetail so the lowest-price screen can show it.
     */
    private String seriesImageUrl;


    /**
     * Handles both row taps and child-view taps in the model list; it is registered as an item
     * touch listener on rvCarModel.
     */
    private SimpleClickListener carModelListener;
    private CarModelAdapter carModelAdapter;

    /**
     * Attached to this activity in initData; it plays the animation that flies a tapped compare
     * icon to the toolbar compare badge.
     */
    MoveAnimHelper flyAnimHelper;

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showEvaluateDetail(String headImgUrl, String carSeriesName,
                                   String priceGuide, String carImgCount,
                                   String carSeriesModel, String carSeriesExtra, String carSeriesHotNum) {
        // The placeholder shows until the image loads; the same URL is kept in seriesImageUrl
        // below.
        Glide.with(this)
                .load(headImgUrl)
                .placeholder(R.drawable.ic_default_160_120)
                .into(ivHead);

        // Kept for the image and word-of-mouth screens, which receive it as an extra.
        this.carSeriesName = carSeriesName;
        tvCarSeriesName.setText(carSeriesName);
        // The fixed no-quote text is shown unchanged; any other value is formatted as money and
        // prefixed with the guide price label.
        tvPriceGuide.setText((!"暂无报价".equals(priceGuide)) ? "厂商指导价：" + AppUtil.formatMoney(priceGuide) : priceGuide);
        tvImgCount.setText("共" + carImgCount + "张图");
        // The extra part is appended with a slash only when non-empty, e.g. model "SUV" and extra
        // "compact" give "SUV/compact", while an empty extra gives just "SUV".
        tvCarModel.setText(carSeriesModel + (TextUtils.isEmpty(carSeriesExtra) ? "" : "/" + carSeriesExtra));
        tvCarSeriesHotNum.setText(String.format("（%s关注度排名第%s名）", carSeriesModel, carSeriesHotNum));
        seriesImageUrl = headImgUrl;
    }

    @Override
    public void showEvaluateTags(ArrayList<EvaluateTag> tags) {
        // Old chips are removed first so a repeated call does not stack them; a null or empty list
        // then hides the whole tag section.
        flTags.removeAllViews();
        if (tags == null || tags.size() == 0) {
            llTags.setVisibility(View.GONE);
            return;
        }
        llTags.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(this);
        for (EvaluateTag tag : tags) {
            TextView tv = null;
            // Type "3" uses the item_tag_like layout and every other type item_tag_un_like; each
            // chip reads name(num), e.g. a tag "Space" with num 12 shows "Space(12)".
            if (tag.getType().equals("3")) {
                tv = (TextView) inflater.inflate(R.layout.item_tag_like, flTags, false);
            } else {
                tv = (TextView) inflater.inflate(R.layout.item_tag_un_like, flTags, false);
            }
            tv.setText(String.format("%s(%s)", tag.getName(), tag.getNum()));
            flTags.addView(tv);
        }


    }

    @Override
    public void showCarModels(ArrayList<CarModel> carModels, int defaultPosition) {
        // The decoration gets the list first, and the default position is set before setNewData so
        // it is already in place when the new rows are bound.
        carModelDecoration.setCarModels(carModels);
        carModelAdapter.setDefaultPosition(defaultPosition);
        carModelAdapter.setNewData(carModels);
    }

    @Override
    public void showTabState(boolean hasOnSale, boolean hasOutSale, boolean hasComeSale) {
        // With no sale state at all the whole group is hidden and no tab is checked.
        if (!hasOnSale && !hasOutSale && !hasComeSale) {
            rgSale.setVisibility(View.GONE);
            return;
        }

        if (!hasOnSale) rbOnSale.setVisibility(View.GONE);
        if (!hasOutSale) rbOutSale.setVisibility(View.GONE);
        if (!hasComeSale) rbComeSale.setVisibility(View.GONE);

        //默认选中第一个
        for (int i = 0; i < rgSale.getChildCount(); i++) {
            // Checks the first visible child in layout order; checking it fires the group listener
            // from initData, when that is set, which passes the matching sale type to the
            // presenter. Every child is cast to RadioButton, so the group must hold only radio
            // buttons.
            RadioButton rb = (RadioButton) rgSale.getChildAt(i);
            if (rb.getVisibility() == View.VISIBLE) {
                rb.setChecked(true);
                break;
            }
        }
    }

    @Override
    public void showFilterState(boolean hasEvaluate, boolean hasPic, boolean hasInformation, boolean hasConfig, boolean hasAgency) {
        // Disabled entries stay visible but stop receiving clicks; the header image follows the
        // picture flag because it opens the same image screen.
        tvEvaluate.setEnabled(hasEvaluate);
        tvPicture.setEnabled(hasPic);
        tvInformation.setEnabled(hasInformation);
        tvConfig.setEnabled(hasConfig);
        ivHead.setEnabled(hasPic);
        tvAgency.setEnabled(hasAgency);
    }

    @Override
    public void showFavourMessage(String message) {
        ToastUtil.showCustomer(this, R.layout.toast_customer_favour, R.id.tv_msg, message);
    }

    @Override
    public void showCompareModels(ArrayList<CompareCarModelEntity> compareModels) {
        // The type check covers the case where the model adapter is not attached yet; a full
        // refresh rebinds every row with the new compare list.
        RecyclerView.Adapter adapter = rvCarModel.getAdapter();
        if (adapter != null && adapter instanceof CarModelAdapter) {
            ((CarModelAdapter) adapter).setCompareModels(compareModels);
            adapter.notifyDataSetChanged();
        }
        // compareView exists only once the toolbar has built its menu view; the badge shows how
        // many models are in the compare list.
        if (compareView != null && compareModels != null) {
            compareView.setNum(compareModels.size());
        }
    }

    @Override
    public void setLoading(boolean active) {
        // true shows the highlighted favorite icon and false the normal, scroll-tinted one; the
        // favorite click sets false when the user must log in first.
        if (active) {
            favoriteView.setImageDrawable(selectedFavoriteIcon);
        } else {
            favoriteView.setImageDrawable(normalFavoriteIcon);
        }
    }

    @Override
    public void showLoadError(boolean failed) {
        // On failure the error view's retry reruns the full presenter load; false switches back to
        // the loading view.
        if (failed) {
            progressFrameLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.loadData();
                }
            });
        } else {
            progressFrameLayout.showLoading();
        }
    }

    @Override
    public void showCityName(String cityName) {
        // cityMenuItem is created in initToolbar, so this needs initData to have run.
        cityMenuItem.setText(cityName);
    }

    @Override
    public void showBrands(ArrayList<Brand> brands) {//推荐车系
        if (brands == null || brands.size() == 0) {
            llRecommend.setVisibility(View.GONE);
            return;
        }
        llRecommend.setVisibility(View.VISIBLE);
        // A new adapter and a three-column vertical grid replace the previous ones on every call.
        BrandAdapter brandAdapter = new BrandAdapter(brands);
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        rvRecommendSeries.setLayoutManager(manager);
        SimpleItemDecoration decoration = new DividerBuilder()
                .divider(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.shape_divider_margin_10, null))
                .showTop(false).showBottom(false)
                .build();
        rvRecommendSeries.setAdapter(brandAdapter);
        // A repeated call keeps the divider and the tap listener of the first one.
        if (rvRecommendSeries.getItemDecorationCount() > 0) {
            return;
        }
        rvRecommendSeries.addItemDecoration(decoration);
        rvRecommendSeries.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a recommended series opens a new instance of this same activity with
                // that series id under "id", the key initData reads.
                Object object = adapter.getItem(position);
                if (object instanceof Brand) {
                    Intent intent = new Intent(CarSeriesActivity.this, CarSeriesActivity.class);
                    intent.putExtra("id", ((Brand) object).getId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void showContent() {
        progressFrameLayout.showContent();
    }

    @Override
    public void showLoading() {
        progressFrameLayout.showLoading();
    }

    @Override
    public void initData() {
        flyAnimHelper = MoveAnimHelper.attach(this);

        // The presenter is created and starts loading before the model list, its listeners and the
        // toolbar below are set up.
        carSeriesId = getIntent().getStringExtra("id");
        presenter = new CarSeriesPresenterImpl(this, this, carSeriesId);
        presenter.loadData();

        //on_off sale
        rgSale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps each tab to a sale type: on sale 1, out of sale 2, coming 3; the case order
                // does not follow these numbers.
                switch (i) {
                    case R.id.rb_on_sale:
                        presenter.selectSaleType(1);
                        break;
                    case R.id.rb_come_sale:
                        presenter.selectSaleType(3);
                        break;
                    case R.id.rb_out_sale:
                        presenter.selectSaleType(2);
                        break;
                    default:
                        break;
                }
            }
        });
        rvCarModel.setLayoutManager(new LinearLayoutManager(this));

        carModelListener = new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getItem(position);
                // The ask and compare buttons carry a Boolean tag from the adapter and act only
                // when it is true; asking records clue id 42 and opens the lowest-price screen for
                // this model.
                if (object instanceof CarModel && view.getId() == R.id.btn_ask && (Boolean) view.getTag()) {
                    AppCache.pushClueId(42);
                    openLowestPrices(carSeriesId, ((CarModel) object).getId(),
                            ((CarModel) object).getName(), seriesImageUrl);
                }


                if (object instanceof CarModel && view.getId() == R.id.iv_compare && (Boolean) view.getTag()) {
                    // The fly animation plays only when the presenter accepts the model; it runs
                    // from the tapped icon to the toolbar compare badge, shifted up by the status
                    // bar height.
                    if (presenter.addCompareModel((CarModel) object)) {
                        MoveAnimHelper.FlyAnimItem flyAnimItem = new MoveAnimHelper.FlyAnimItem(view, compareView, CarSeriesActivity.this, BaseActivity.getStatusBarHeight(CarSeriesActivity.this) * -1);
                        flyAnimHelper.startAnim(flyAnimItem.build());
                    }
                }

                // The loan calculator receives only the model id, and this branch does not check a
                // tag.
                if (object instanceof CarModel && view.getId() == R.id.iv_calc) {
                    Intent calcIntent = new Intent();
                    calcIntent.putExtra("PARAM_CAR_MODEL_ID", ((CarModel) object).getId());
                    CommonUtil.jump(calcIntent, CarSeriesActivity.this, LoanCalcActivity.class);
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the coming tab sends sale type 3; on-sale and out-of-sale tabs both send 1.
                Object object = ((CarModelAdapter) rvCarModel.getAdapter()).getItem(position);
                if (object instanceof CarModel) {
                    Intent intent = new Intent(CarSeriesActivity.this, CarModelActivity.class);
                    intent.putExtra("id", ((CarModel) object).getId());
                    intent.putExtra("sale_type", rgSale.getCheckedRadioButtonId() == R.id.rb_come_sale ? 3 : 1);
                    // Request 122 makes onActivityResult reload the compare list and check the
                    // city on return.
                    startActivityForResult(intent, 122);
                }
            }
        };

        // initToolbar calls presenter.refreshFavoriteState, so it must run after the presenter is
        // created above.
        initToolbar();

        // Starts empty; showCarModels later puts in the presenter's list.
        carModelAdapter = new CarModelAdapter(new ArrayList<>());

        // Section header decoration 26dp high with 14sp text, both converted to pixels with the
        // current display metrics; kept in carModelDecoration for showCarModels.
        rvCarModel.addItemDecoration(carModelDecoration = new CarModelItemDecoration(BMapManager.getContext(), null)
                .setHeight((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics()))
                .setTextSize((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setTextColor(getResources().getColor(R.color.text_black)).setBackgroundColor(0xefefef));

        // A plain divider drawn in addition to the header decoration.
        rvCarModel.addItemDecoration(DividerFactory.createDivider(this, R.drawable.shape_divider_normal, false, false));
        rvCarModel.setAdapter(carModelAdapter);
        rvCarModel.addOnItemTouchListener(carModelListener);
    }

    @Override
    protected boolean allowsSwipeBack() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns from compare select (121) and the model page (122) reload the compare list and
        // check the city whatever the result code.
        if (requestCode == 121 || requestCode == 122) {
            presenter.loadCompareModels();//对比车款
            updateCityIfChanged();
        }
        // Only a confirmed city pick (123 with RESULT_OK) reads the chosen Location from
        // "city_out" and hands it to the presenter; a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 123://切换城市
                    Location loc = data.getParcelableExtra("city_out");
                    presenter.setLocation(loc);
                    break;
                default:
                    break;
            }
        }
        if (requestCode == 124) {//询价页返回
            // After the lowest-price screen only the city is checked, not the compare list.
            updateCityIfChanged();
        }
        if (requestCode == 125) {
            //登录
            if (UserManager.isLogin()) {
                presenter.refreshFavoriteState();
            }

        }
        // Runs for every returning request code, so each return from another screen asks the
        // presenter for the favorite state again.
        presenter.refreshFavoriteState();
    }

    @Override
    public void onBackPressed() {
        // The presenter decides whether back closes the page; when it returns false the press is
        // consumed here.
        if (presenter.canGoBack()) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_evaluate, R.id.tv_information, R.id.tv_picture, R.id.tv_agency,
            R.id.btn_top_ask, R.id.btn_bottom_ask, R.id.tv_config, R.id.iv_head, R.id.tv_evaluate_all})
    public void onClick(View view) {
        // Config and picture are handled by separate ifs ahead of the switch; the header image
        // opens the same image screen as the picture entry.
        if (view.getId() == R.id.tv_config) {//车型配置
            Intent intent = new Intent(this, CompareActivity.class);
            intent.putExtra("series_ids", carSeriesId);
            startActivity(intent);
        }

        if (view.getId() == R.id.tv_picture || view.getId() == R.id.iv_head) {//车系图片
            Intent intent = new Intent(this, CarImageActivity.class);
            intent.putExtra("SERIES_ID", carSeriesId);
            intent.putExtra("CAR_NAME", carSeriesName);
            startActivity(intent);
        }
        switch (view.getId()) {
            case R.id.tv_evaluate:
            case R.id.tv_evaluate_all://口碑评价
                Intent intent = new Intent();
                intent.putExtra("PARAM_CARSERIES_ID", carSeriesId);
                intent.putExtra("PARAM_CARSERIES_NAME", carSeriesName);
                CommonUtil.jump(intent, CarSeriesActivity.this, WordOfMouthActivity.class);
                break;

            case R.id.tv_information:
                Intent infoIntent = new Intent();
                infoIntent.putExtra("PARAM_CARSERIES_ID", carSeriesId);
                CommonUtil.jump(infoIntent, CarSeriesActivity.this, NewsActivity.class);
                break;

            case R.id.btn_top_ask://询价
                // The top and bottom ask buttons differ only in the clue id pushed before the
                // ask-price flow opens.
                AppCache.pushClueId(11);
                openAskPrice();
                break;
            case R.id.btn_bottom_ask:
                AppCache.pushClueId(43);
                openAskPrice();
                break;

            case R.id.tv_agency://附近经销商
                Intent agencyIntent = new Intent(CarSeriesActivity.this, CarSeriesAgencyActivity.class);
                agencyIntent.putExtra("PARAMS_CAR_SERIES_ID", carSeriesId);
                startActivity(agencyIntent);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; the data and view setup is in initData.
        setContentView(R.layout.activity_car_series);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in initData, so it is still null if that never ran.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Blends white at factor 0 into the black color resource at factor 1 with ArgbEvaluator and
     * applies it with SRC_IN to the compare, share, normal favorite and back icons and to the city
     * text. It reads compareView, shareView and the city view, so the toolbar menu views must
     * already be built.
     */
    private void tintIcons(float factor) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // mutate gives the drawable its own state, so the color filter does not spread to other
        // users of the same resource.
        Drawable compareDrawable = compareView.getDrawable().mutate();
        int color = (int) evaluator.evaluate(factor, Color.WHITE, ContextCompat.getColor(this, R.color.black));
        compareDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        Drawable shareDrawable = shareView.getDrawable().mutate();
        shareDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        // The selected favorite icon is never tinted; normalFavoriteIcon was mutated when it was
        // loaded.
        normalFavoriteIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mToolbar.getLeftImage().mutate()
                .setColorFilter(color, PorterDuff.Mode.SRC_IN);
        TextView tv = (TextView) cityMenuItem.getView(this);
        tv.setTextColor(color);
    }

    private void initToolbar() {
        normalFavoriteIcon = ContextCompat.getDrawable(this, R.drawable.ic_favorite_normal).mutate();
        selectedFavoriteIcon = ContextCompat.getDrawable(this, R.drawable.ic_favorite_selected).mutate();

        mParentSv.setScrollViewListener(new ScrollViewCanListener.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollViewCanListener scrollView, int x, int y, int oldX, int oldY) {
                // range is 270dp in pixels and canChangeBottom is that minus the toolbar height;
                // the fade starts at half of canChangeBottom.
                float range = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 270, getResources().getDisplayMetrics());
                float canChangeBottom = range - getResources().getDimension(R.dimen.toolbar_height);

                CommonToolbar toolbar = mToolbar;
                // E.g. with canChangeBottom 600px the half is 300: y 450 gives (450 - 300) / 300 *
                // 255 = 127, a half-opaque bar with mid-tone icons, and y 600 or more is clamped
                // to 255.
                if (Math.abs(y) > canChangeBottom / 2) {
                    int alpha = (int) ((Math.abs(y) - canChangeBottom / 2) / (canChangeBottom / 2) * 0xff);
                    alpha = alpha > 0xff ? 0xff : alpha;
                    toolbar.getBackground().mutate().setAlpha(alpha);
                    tintIcons(alpha / (float) 0xff);
                } else if (Math.abs(y) > canChangeBottom) {
                    toolbar.getBackground().mutate().setAlpha(255);
                    tintIcons(1);
                } else {
                    // Near the top the bar is fully transparent, the icons are white and the
                    // toolbar background image gets alpha 124.
                    toolbar.getBackground().mutate().setAlpha(0);
                    ivToolbarBg.setImageAlpha(100 + 24);
                    tintIcons(0);
                }
            }
        });
        // The bar starts transparent to match the top-of-page state.
        mToolbar.getBackground().mutate().setAlpha(0);

        // Menu ids 0 to 3 are compare, share, favorite and city; only id 3 is handled in
        // onMenuClick, and the other three set their own click listeners.
        CommonToolbar.MenuItem compareItem = new CommonToolbar.MenuItem() {
            @Override
            public int getId() {
                return 0;
            }

            @Override
            public View getView(Context context) {
                compareView = (NumberImageView) LayoutInflater.from(context).inflate(R.layout.menu_pk, null, false);
                compareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request 121 reloads the compare list and checks the city on return.
                        startActivityForResult(new Intent(CarSeriesActivity.this, CompareSelectActivity.class), 121);
                    }
                });
                return compareView;
            }
        };
        CommonToolbar.MenuItem shareItem = new CommonToolbar.MenuItem() {
            @Override
            public int getId() {
                return 1;
            }

            @Override
            public View getView(Context context) {
                shareView = new ImageView(context);
                shareView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_share_black));
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.share(CarSeriesActivity.this);
                    }
                });
                return shareView;
            }
        };
        CommonToolbar.MenuItem favoriteItem = new CommonToolbar.MenuItem() {
            @Override
            public int getId() {
                return 2;
            }

            @Override
            public View getView(Context context) {
                // Starts with the normal icon; setLoading swaps it later.
                favoriteView = new ImageView(CarSeriesActivity.this);
                favoriteView.setImageDrawable(normalFavoriteIcon);
                favoriteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user goes to login under request 125 and the icon is reset
                        // to normal; a logged-in user toggles through the presenter.
                        if (!UserManager.isLogin()) {
                            startActivityForResult(new Intent(CarSeriesActivity.this, LoginActivity.class), 125);
                            setLoading(false);
                        } else {
                            presenter.toggleFavorite();
                        }

                    }
                });
                return favoriteView;
            }
        };
        // With no saved location the city item shows the locate placeholder text.
        Location location = LocationManager.getLocation();
        if (location == null) {
            cityMenuItem = new CommonToolbar.TextMenuItem(3, "定位");
        } else {
            cityMenuItem = new CommonToolbar.TextMenuItem(3, location.getName());
        }

        // The list order sets the right menu order: compare, favorite, share, city.
        ArrayList<CommonToolbar.MenuItem> list = new ArrayList<>();
        list.add(compareItem);
        list.add(favoriteItem);
        list.add(shareItem);
        list.add(cityMenuItem);
        mToolbar.setRightMenu(list);

        // Tints to white for the transparent starting bar; this reads the menu views created by
        // the items above.
        tintIcons(0);
        mToolbar.setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(int viewId, View itemView) {
                if (viewId == 3) {//城市切换
                    Intent intent = new Intent(CarSeriesActivity.this, ChooseCityActivity.class);
                    // The chooser gets a fixed FROM value, and request 123 with RESULT_OK brings
                    // the pick back to onActivityResult.
                    intent.putExtra("FROM", 603);
                    startActivityForResult(intent, 123);
                }
            }
        });
        presenter.refreshFavoriteState();
    }

    /**
     * Both the per-model ask button and openAskPrice end here; request 124 makes onActivityResult
     * check the city on return.
     */
    private void openLowestPrices(String seriesId, String carsModelId, String carsModelName, String seriesImageUrl) {
        Intent intent = new Intent(this, LowestPricesActivity.class);
        intent.putExtra("CARSERIES_ID", seriesId);
        intent.putExtra("CARS_MODEL_ID", carsModelId);
        intent.putExtra("PARAM_NAME", carsModelName);
        intent.putExtra("PARAM_IMG_URL", seriesImageUrl);
        startActivityForResult(intent, 124);
    }

    private void openAskPrice() {//询价
        // Uses the model the presenter treats as current; with none a toast says no model is
        // available.
        CarModel model = presenter.getCurrentCarModel();
        if (model == null) {
            ToastUtil.showToast(this, "没有可用车型");
        } else {
            openLowestPrices(carSeriesId, model.getId(), model.getName(), seriesImageUrl);
        }
    }

    private void updateCityIfChanged() {//saved location differs from the toolbar city
        Location location = LocationManager.getLocation();
        // Only a non-empty toolbar text and a saved location with a different name call
        // presenter.setLocation; a null location or a matching name changes nothing.
        if (cityMenuItem != null && !TextUtils.isEmpty(cityMenuItem.getText()) &&
                location != null && !cityMenuItem.getText().equals(location.getName())) {
            presenter.setLocation(location);
        }
    }
}
