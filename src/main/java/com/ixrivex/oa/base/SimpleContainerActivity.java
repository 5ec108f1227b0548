/*
 * Generic host activity that shows one ContainerFragment per launch. toStartActivity puts the
 * fragment class, and optionally an argument bundle, into the intent. onCreate sets up the toolbar
 * and title views, then initFromIntent creates the fragment by reflection. It copies the
 * fragment's titles into the toolbar, wires the right-title click and passes the arguments, then
 * swaps the fragment into the container.
 */
package com.ixrivex.oa.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.ixrivex.oa.R;
import com.ixrivex.oa.utils.StringUtil;

public class SimpleContainerActivity extends BaseActivity {

    public static final String BUNDLE_KEY_CLS = "BUNDLE_KEY_CLS";
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";

    public static void toStartActivity(Context context, Class<? extends ContainerFragment> cls) {
        toStartActivity(context, cls, null);
    }

    public static void toStartActivity(Context context, Class<? extends ContainerFragment> cls, Bundle args) {
        final Intent intent = new Intent(context, SimpleContainerActivity.class);
        // A Class is Serializable, so it can travel as an intent extra and be read back with
        // getSerializableExtra.
        intent.putExtra(BUNDLE_KEY_CLS, cls);
        if (args != null) {
            intent.putExtra(BUNDLE_KEY_ARGS, args);
        }
        context.startActivity(intent);
    }

    TextView customTitleView;
    TextView rightTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_container);
        initToolbar();
        // Clearing the standard title leaves customTitleView as the only visible title.
        setTitle("");
        customTitleView = (TextView) findViewById(R.id.custom_title);
        rightTitleView = (TextView) findViewById(R.id.right_title);

        initFromIntent(getIntent());
    }

    protected void initFromIntent(Intent intent) {
        if (intent == null) {
            throw new RuntimeException("you must provide a page info to display");
        }
        final Class cls = (Class) getIntent().getSerializableExtra(BUNDLE_KEY_CLS);
        if (cls == null) {
            throw new IllegalArgumentException("can not find page by value:" + cls);
        }
        try {
            // newInstance needs a public no-argument constructor. The title methods are called
            // before the fragment is attached or has its arguments, so they must not depend on
            // either.
            final ContainerFragment fragment = (ContainerFragment) cls.newInstance();
            final String pageTitle = fragment.getPageTitle();
            if (!StringUtil.isEmpty(pageTitle)) {
                customTitleView.setText(pageTitle);
            } else {
                customTitleView.setText("");
            }

            String rightTitle = fragment.getRightTitle();
            if (!StringUtil.isEmpty(rightTitle)) {
                rightTitleView.setText(rightTitle);
                rightTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.onRightClick();
                    }
                });
            } else {
                rightTitleView.setText("");
            }

            final Bundle bundleExtra = intent.getBundleExtra(BUNDLE_KEY_ARGS);
            if (bundleExtra != null) {
                fragment.setArguments(bundleExtra);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.flt_container, fragment).commit();
        } catch (Exception e) {
            PelvaraLog.errorTagWithThrowable("XX", "initFromIntent", e);
        }
    }
}
