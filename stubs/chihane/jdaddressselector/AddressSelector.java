// Stand-in for JDAddressSelector (served by no registry here): picks a province, then a city, then a
// county, then a street, from regions.json beside this file. Tapping a picked level above the list goes
// back to it.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class AddressSelector {
    private final JsonObject regions;
    private final LinearLayout view;
    private final LinearLayout tabs;
    private final ListView list;
    /** The names picked so far, province first. */
    private final List<String> picked = new ArrayList<>();
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        // Regions come only from the bundled regions.json here, and this stub has no way to supply
        // others; the library loads each level through an AddressProvider, which a caller can
        // replace.
        regions = JsonParser.parseReader(new InputStreamReader(
                AddressSelector.class.getResourceAsStream("regions.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        regions.remove("_about");
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        view.addView(tabs);
        list = new ListView(context);
        view.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        list.setOnItemClickListener((parent, item, position, id) -> pick((String) parent.getItemAtPosition(position)));
        show();
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /** The names to choose from at the current level. */
    private List<String> choices() {
        JsonElement level = regions;
        for (String name : picked) {
            level = level.getAsJsonObject().get(name);
        }
        List<String> names = new ArrayList<>();
        if (level.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : level.getAsJsonObject().entrySet()) {
                names.add(entry.getKey());
            }
        } else {
            for (JsonElement street : level.getAsJsonArray()) {
                names.add(street.getAsString());
            }
        }
        return names;
    }

    private void pick(String name) {
        picked.add(name);
        if (picked.size() == 4 || (picked.size() == 3 && choices().isEmpty())) {
            List<String> done = new ArrayList<>(picked);
            picked.clear();
            show();
            if (listener != null) {
                listener.onAddressSelected(new Province(done.get(0)), new City(done.get(1)), new County(done.get(2)),
                        done.size() == 4 ? new Street(done.get(3)) : null);
            }
            return;
        }
        show();
    }

    private void show() {
        tabs.removeAllViews();
        for (int i = 0; i <= picked.size(); i++) {
            final int level = i;
            TextView tab = new TextView(view.getContext());
            tab.setText(i < picked.size() ? picked.get(i) : "请选择");
            tab.setTextColor(i < picked.size() ? Color.DKGRAY : Color.RED);
            tab.setPadding(24, 24, 24, 24);
            tab.setOnClickListener(v -> {
                while (picked.size() > level) {
                    picked.remove(picked.size() - 1);
                }
                show();
            });
            tabs.addView(tab);
        }
        list.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, choices()));
    }
}
