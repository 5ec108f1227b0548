/*
 * Stand-in for com.afollestad.materialdialogs.MaterialDialog (Material Dialogs 0.9 API). The served
 * 0.9.x artifacts are built on the android.support libraries, which clash with AndroidX; 2.x/3.x
 * have another API. Only what IdentityAuthenticationActivity calls: a list dialog built with
 * Builder(Context).items(...).itemsCallback(...).build(), shown with show(). Tapping an item
 * dismisses the dialog (0.9's autoDismiss default) and reports the item.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MaterialDialog extends Dialog {

    private final ListView listView;

    private MaterialDialog(final Builder builder) {
        super(builder.context);
        listView = new ListView(builder.context);
        listView.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_1, builder.items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (builder.listCallback != null) {
                    builder.listCallback.onSelection(MaterialDialog.this, view, position, builder.items[position]);
                }
            }
        });
        setContentView(listView);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public static class Builder {
        private final Context context;
        private CharSequence[] items = new CharSequence[0];
        private ListCallback listCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
