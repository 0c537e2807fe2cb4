package com.ixvera.guluclub.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.guluclub.MainActivity;
import com.ixvera.guluclub.R;
import com.ixvera.guluclub.base.BaseActivity;
import com.ixvera.guluclub.ui.adapter.GuidAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页. Pages through the guide pictures; the start button on the last page, or a tap on that
 * page (GuidAdapter), opens MainActivity and closes the guide.
 */
public class GuidActivity extends BaseActivity {

    private ViewPager mVpGuid;
    private TextView mTvGuidStart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guid;
    }

    @Override
    protected void initData() {
        mVpGuid = findViewById(R.id.vp_guid);
        mTvGuidStart = findViewById(R.id.tv_guid_start);
        List<Integer> pages = new ArrayList<>();
        pages.add(R.drawable.guid_page_one);
        pages.add(R.drawable.guid_page_two);
        pages.add(R.drawable.guid_page_three);
        mVpGuid.setAdapter(new GuidAdapter(mContext, pages));
        mVpGuid.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The start button shows on the last page only.
                mTvGuidStart.setVisibility(position == pages.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        mTvGuidStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });
    }
}
