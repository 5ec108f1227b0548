/*
 * Handles step three of business registration. The user signs on a signature pad; the cancel text
 * clears it. Confirm saves the signature image to a file, reads the whole file, Base64-encodes it
 * into the JSON field image, and posts it to api/aic/handSign. The screen closes only when the
 * server accepts it.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.ixrivex.oa.databinding.ActivityBusinessregisterthreeBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Business registration, step three: the user signs by hand (SignView2); "重新签名" clears the pad,
 * the confirm button saves the signature image and sends it to the server.
 */
public class BusinessRegisterThreeActivity extends BaseActivity {

    private ActivityBusinessregisterthreeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBusinessregisterthreeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("手写签名");

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wipes the pad so the user can sign again; nothing is sent.
                binding.signView.revert();
            }
        });
        binding.btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null path means the image was not saved, and nothing is uploaded.
                String path = binding.signView.savePicture();
                if (TextUtils.isEmpty(path)) {
                    showToast("签名保存失败，请重试");
                    return;
                }
                upload(path);
            }
        });
    }

    private void upload(String path) {
        JsonObject body = new JsonObject();
        try {
            // NO_WRAP keeps the Base64 text on one line with no line breaks inside the JSON
            // string.
            body.addProperty("image", Base64.encodeToString(read(new File(path)), Base64.NO_WRAP));
        } catch (IOException e) {
            showToast("签名保存失败，请重试");
            return;
        }
        showDialog();
        PelvaraRestClient.post("api/aic/handSign").tag(this).jsonBody(body.toString())
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        dismissDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse response) {
                        dismissDialog();
                        showToast("签名已保存");
                        // The screen closes only on success; after an error the signature stays on
                        // the pad so the user can retry.
                        finish();
                    }
                });
    }

    private static byte[] read(File file) throws IOException {
        // The buffer is sized from the file length at the time of the call; the int cast assumes a
        // file under 2 GB.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            // read may return fewer bytes than asked, so the loop keeps reading until the buffer
            // is full or read returns 0 or -1; for example, a 10,000-byte file may arrive as 8,192
            // bytes and then 1,808.
            for (int n; off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0; ) off += n;
        }
        return bytes;
    }
}
