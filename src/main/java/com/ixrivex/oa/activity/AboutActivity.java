/*
 * Shows the app name and version, and opens the dialler with the service number that the button
 * shows.
 */
package com.ixrivex.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.utils.PackageUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.databinding.ShowAboutBinding;

/**
 * About: the app's name and version; the service number button opens the dialler with it.
 */
public class AboutActivity extends BaseActivity {

    private ShowAboutBinding binding;

    /**
     * Only starts the screen; it passes no extras, so the screen needs nothing from its caller.
     */
    public static void toStartActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShowAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        setTitle("关于我们");

        binding.name.setText(R.string.app_name);
        // The version name gets a V in front; for example, 2.1.0 shows as V2.1.0.
        binding.version.setText("V" + PackageUtils.getVersionName(this));
        binding.cellPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is the button's text, read at the time of the click. ACTION_DIAL only
                // fills in the dialler and does not place the call, so no call permission is
                // needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.cellPhone1.getText()));
                startActivity(intent);
            }
        });
    }
}
