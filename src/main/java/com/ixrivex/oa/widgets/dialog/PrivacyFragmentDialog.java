/*
 * Privacy consent DialogFragment that shows agreement text from an assets properties file and
 * offers accept or quit. Declining ends the process with System.exit(0). Accepting stores
 * is_agree_privacy as true in SimplePreference, dismisses and then runs the DismissCallBack given
 * to newInstance. The root view is cached and detached from any old parent before it is reused.
 */
package com.ixrivex.oa.widgets.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixrivex.oa.R;
import com.ixrivex.oa.utils.KtStringUtils;
import com.ixrivex.oa.utils.data.SimplePreference;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PrivacyFragmentDialog extends DialogFragment {

    private View rootView;

    private TextView textView;

    private TextView cancelButton;
    private TextView confirmButton;

    private void initViews() {

        textView = rootView.findViewById(R.id.text);
        cancelButton = rootView.findViewById(R.id.cancel_but);
        confirmButton = rootView.findViewById(R.id.confirm_but);

        // Shows the registration_agreement entry; nullToEmpty covers a missing key, for which
        // getProperty returns null.
        textView.setText(KtStringUtils.nullToEmpty(loadAgreement("registration_agreement", "")));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process, so on refusal no callback runs and no preference is
                // written.
                System.exit(0);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before dismiss and the callback, so code run by the
                // callback already sees consent recorded.
                SimplePreference.getInstance(getActivity()).putBoolean("is_agree_privacy", true);
                dismiss();
                if (dismissCallBack != null) {
                    dismissCallBack.callback();
                }

            }
        });

    }

    /**
     * Held as a field only, so it is absent after the fragment is recreated; hence the null check
     * before calling it.
     */
    private DismissCallBack dismissCallBack;

    public static PrivacyFragmentDialog newInstance(DismissCallBack dismissCallBack) {
        Bundle args = new Bundle();
        PrivacyFragmentDialog fragment = new PrivacyFragmentDialog();
        fragment.dismissCallBack = dismissCallBack;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens agreement.properties from assets on each call and returns the value for key;
     * try-with-resources closes the stream. defaultValue is returned only on an IOException, such
     * as a missing file. An absent key yields null, not the default: loadAgreement("x", "") with
     * no x entry returns null.
     */
    public String loadAgreement(String key, String defaultValue) {
        Properties properties = new Properties();
        try (InputStream in = getActivity().getAssets().open("agreement.properties")) {
            properties.load(in);
            return properties.getProperty(key);
        } catch (IOException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }


    public interface DismissCallBack {
        void callback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        int style = DialogFragment.STYLE_NO_TITLE;
        setStyle(style, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            //去除dialog的标题
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            rootView = inflater.inflate(R.layout.fragment_privacy_dialog, container);
            initViews();
        }
        initViews();

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // Detaches a cached view from its old parent, since adding a view that already has a
        // parent throws.
        if (parent != null) {
            parent.removeView(rootView);
        }
        rootView.postInvalidate();
        return rootView;
    }

}
