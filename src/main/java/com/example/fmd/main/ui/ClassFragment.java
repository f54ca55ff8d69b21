/*
 * Builds a two-pane category screen: a vertical list of first-level categories and a four-column
 * grid holding the selected entry's subcategories. Loading starts in initViews with the top-level
 * request. When that list arrives, the first entry's subcategories are requested, and each tap on
 * a parent requests that parent's subcategories. Both lists are owned here and are refilled in
 * place, never replaced, before the matching adapter is told to redraw.
 */
package com.example.fmd.main.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.R;
import com.example.fmd.base.BaseFragment;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.main.adapter.ClassAdapter;
import com.example.fmd.main.adapter.ClassParentAdapter;
import com.example.fmd.main.contract.ClassFragmentContract;
import com.example.fmd.main.model.CategoryBean;
import com.example.fmd.main.model.SecondCategoryBean;
import com.example.fmd.main.presenter.ClassFragmentPresenter;
import com.example.fmd.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类：左边一级分类，右边所选一级分类的二级分类（每行四个）
 */
public class ClassFragment extends BaseFragment implements ClassFragmentContract.View {
    /** 一级分类的上级 id */
    private static final String TOP_PARENT_ID = "0";

    /**
     * Set in createPresenter. initViews and the callbacks all use it, so createPresenter has to
     * run before initViews.
     */
    private ClassFragmentPresenter classFragmentPresenter;
    private final List<CategoryBean.CategoryListBean> parents = new ArrayList<>();
    private final List<SecondCategoryBean.SubCategoryListBean> children = new ArrayList<>();
    private ClassParentAdapter parentAdapter;
    private ClassAdapter classAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    public IPresenter createPresenter() {
        classFragmentPresenter = new ClassFragmentPresenter();
        return classFragmentPresenter;
    }

    @Override
    public void initViews(View view) {
        RecyclerView parentList = view.findViewById(R.id.rcl_class_parent);
        parentList.setLayoutManager(new LinearLayoutManager(mContext));
        parentAdapter = new ClassParentAdapter(R.layout.item_class_parent, parents);
        // A tap moves the adapter's row state to the tapped position and redraws the whole column
        // before asking for that parent's subcategories.
        parentAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            parentAdapter.lineStateListChange(position);
            parentAdapter.notifyDataSetChanged();
            classFragmentPresenter.categoryCurrent(parents.get(position).getId());
        });
        parentList.setAdapter(parentAdapter);

        RecyclerView classList = view.findViewById(R.id.rcl_class);
        classList.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The grid is what is left of the screen beside the parent column.
        int width = AppUtils.getWidth(mContext) * 3 / 4;
        classAdapter = new ClassAdapter(R.layout.item_class, children, mContext, width);
        classList.setAdapter(classAdapter);

        classFragmentPresenter.categoryList(TOP_PARENT_ID);
    }

    @Override
    public void categoryListSuccess(CategoryBean categoryBean) {
        parents.clear();
        parents.addAll(categoryBean.getCategoryList());
        // Row state is sized to the new parent count before the redraw.
        parentAdapter.initLineState(parents.size());
        parentAdapter.notifyDataSetChanged();
        // An empty answer requests no subcategories, so the grid keeps whatever it showed before.
        if (!parents.isEmpty()) {
            classFragmentPresenter.categoryCurrent(parents.get(0).getId());
        }
    }

    @Override
    public void categoryListError(String message) {
        showMsg(message);
    }

    @Override
    public void categoryCurrentSuccess(SecondCategoryBean secondCategoryBean) {
        // Each answer replaces the grid's contents. The answer is not compared with the parent
        // tapped last, so the grid shows whichever answer arrives last.
        children.clear();
        children.addAll(secondCategoryBean.getSubCategoryList());
        classAdapter.notifyDataSetChanged();
    }

    @Override
    public void categoryCurrentError(String message) {
        showMsg(message);
    }
}
