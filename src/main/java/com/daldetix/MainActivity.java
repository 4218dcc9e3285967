/*
 * Shows a bottom tab bar that switches between four fragments kept alive in one container.
 * initView adds every fragment hidden to fl_content once and wires each tab label to onClick.
 * onClick maps the tapped view's id to its index in tabIds, and select then shows only that
 * fragment and recolors every label. tabIds and fragments are parallel arrays, so entry i of one
 * must belong with entry i of the other.
 */
package com.daldetix;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.daldetix.base.BaseFramnetActivity;
import com.daldetix.ui.fragment.HomeFragment;
import com.daldetix.ui.fragment.Shichangframent;
import com.daldetix.ui.fragment.Tuigfragment;
import com.daldetix.ui.fragment.UserinfoFragment;

/**
 * Hosts the four tabs: home, market, promotion and me; a tab's fragment shows when its label is tapped.
 */
public class MainActivity extends BaseFramnetActivity implements View.OnClickListener {
    /**
     * The order here must match fragments, since a tab's position in this array is the index
     * handed to select.
     */
    private final int[] tabIds = {R.id.tab_home, R.id.tab_shichang, R.id.tab_tuiguang, R.id.tab_user};
    private final Fragment[] fragments = {new HomeFragment(), new Shichangframent(), new Tuigfragment(), new UserinfoFragment()};

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        for (int i = 0; i < fragments.length; i++) {
            // Every fragment is added once and hidden at once, so switching tabs only toggles
            // visibility and each fragment keeps its views and state.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragments[i]).hide(fragments[i]).commit();
            findViewById(tabIds[i]).setOnClickListener(this);
        }
        // Opens on the first tab.
        select(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == view.getId()) {
                select(i);
            }
        }
    }

    private void select(int index) {
        for (int i = 0; i < fragments.length; i++) {
            TextView tab = findViewById(tabIds[i]);
            // The selected label gets the first color and all the others get the second.
            tab.setTextColor(i == index ? 0xff5e5be8 : 0xff878787);
            if (i == index) {
                getSupportFragmentManager().beginTransaction().show(fragments[i]).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(fragments[i]).commit();
            }
        }
    }
}
