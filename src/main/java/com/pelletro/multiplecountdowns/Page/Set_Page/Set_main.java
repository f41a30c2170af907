/*
 * Shows the set_main settings layout. Only the title bar's back button acts, by closing the page;
 * its title and menu clicks do nothing.
 */
package com.pelletro.multiplecountdowns.Page.Set_Page;

import android.os.Bundle;
import android.view.View;

import com.pelletro.multiplecountdowns.R;
import com.pelletro.multiplecountdowns.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

//设置中心
public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        // The title bar reports its three buttons to this page through the listener methods below.
        TitleBarView titleBarView = findViewById(R.id.set_titlebar);
        titleBarView.setOnItemClickListener(this);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onMenuClick(View view) {
    }
}
