/*
 * Shows the bundled Base_Flow.json asset in an editable text box and, when the save menu item is
 * picked, hands the edited text to the shared FlowNavigator and closes the screen. onCreate fills
 * the box once from the asset. The options handler reads whatever the box holds at that moment, so
 * edits never go back into the asset.
 */
package com.belnevio.navi.main.edit_flow;

import com.belnevio.navi.R;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.flow.FlowNavigator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class EditFlowActivity extends AppCompatActivity {
    /**
     * Maps view ids to views already found by findCachedView; it is created on first use.
     */
    private HashMap viewCache;

    /**
     * Returns the asset's full contents as text, or null if opening or reading it throws an
     * IOException, which is printed and not rethrown.
     */
    private final String readAssetText(Context context, String path) {
        String text = (String)null;
        AssetManager am = context.getAssets();
        Intrinsics.checkExpressionValueIsNotNull(am, "c.assets");

        try {
            InputStream is = am.open(path);
            Intrinsics.checkExpressionValueIsNotNull(is, "am.open(path)");
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            
            // Copies one byte per read call until read returns -1 at the end of the stream.
            while (true) {
                int ch = is.read();
                if (ch == -1) {
                    break;
                }

                os.write(ch);
            }

            is.close();
            // The collected bytes are turned into a String with the platform's default charset.
            text = os.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text;
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // An id whose view is not found is cached as null, so the lookup runs again on the next
        // call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the text box is looked up, or the lookup finds nothing.
        this.setContentView(R.layout.activity_edit_flow);
        ((EditText)findCachedView(ResourceIds.Id.editFlowText)).setText(this.readAssetText(this, "Base_Flow.json"));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_edit_flow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() != R.id.save) {
            return super.onOptionsItemSelected(item);
        } else {
            FlowNavigator navigator = FlowNavigator.INSTANCE;
            EditText editText = (EditText)this.findCachedView(ResourceIds.Id.editFlowText);
            Intrinsics.checkExpressionValueIsNotNull(editText, "editFlowText");
            // The whole text of the box, not a short name, is what reaches startFlowByName.
            navigator.startFlowByName(editText.getText().toString());
            // The screen closes right after the flow is asked to start.
            this.finish();
            return true;
        }
    }
}
