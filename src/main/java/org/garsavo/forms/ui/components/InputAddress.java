/*
 * Edits an address as cascading pickers for province, municipality or city, and barangay, plus a
 * free street field. Choosing a level reloads the suggestions of the level below from the DAO. The
 * chosen objects are kept in fields apart from the typed text. Losing focus, and getValue, recheck
 * that each level's text matches its object and belongs to its parent; a mismatch clears that
 * level and every level below it. getTab stores each level as JSON, and onAddedToContainer
 * restores the levels from top to bottom.
 */
package org.garsavo.forms.ui.components;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.util.List;
import java.util.Map;

import org.garsavo.forms.R;
import org.garsavo.forms.room.Database;
import org.garsavo.forms.room.Tab;
import org.garsavo.forms.room.entities.Brgy;
import org.garsavo.forms.room.entities.Muncity;
import org.garsavo.forms.room.entities.Province;
import org.garsavo.forms.tools.JsonUtil;

public class InputAddress extends FieldInput {
    private List<Province> listProvince;
    private List<Muncity> listMunCity;
    private List<Brgy> listBrgy;
    private AutoCompleteTextView txtProvince;
    private AutoCompleteTextView txtMunCity;
    private AutoCompleteTextView txtBrgy;
    private EditText txtStreet;

    private Database db;
    /**
     * The selected objects; null means nothing is chosen, even if text has been typed.
     */
    private Province province;
    private Muncity munCity;
    private Brgy brgy;

    public InputAddress(Context context, Tab tab) {
        super(context, tab);
    }

    @Override
    protected void init() {
        Context context = getContext();
        db = Database.getInstance(context.getApplicationContext());
        // Provinces load once here; only the lower lists reload when a parent changes.
        listProvince = db.appDao().getProvinces();

        txtBrgy = findViewById(R.id.txtBrgy);
        txtMunCity = findViewById(R.id.txtMunCity);
        txtProvince = findViewById(R.id.txtProvince);
        txtStreet = findViewById(R.id.txtStreet);

        // Suggestions appear after a single typed character.
        txtProvince.setThreshold(1);
        txtMunCity.setThreshold(1);
        txtBrgy.setThreshold(1);

        // Create adapters
        ArrayAdapter<Province> provinceAdapter = new ArrayAdapter<>
                (context, android.R.layout.select_dialog_item, listProvince);
        txtProvince.setAdapter(provinceAdapter);

        txtProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                Province province = (Province) parent.getItemAtPosition(position);
                setProvince(province);
                // Drops a municipality or city that belongs to another province. For example, a
                // selection with provinceId 3 is cleared, along with its barangay, when province 5
                // is picked.
                validateTxtMunCity();
            }
        });

        txtProvince.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateTxtProvince();
                }
             }
        });

        txtMunCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                Muncity munCity = (Muncity) parent.getItemAtPosition(position);
                setMunCity(munCity);
                // Drops a barangay whose muncityId no longer matches the new municipality or city.
                validateTxtBrgy();
            }
        });

        txtMunCity.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateTxtMunCity();
                }
            }
        });

        txtBrgy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Brgy brgy = (Brgy) parent.getItemAtPosition(position);
                setBrgy(brgy);
            }
        });

        txtBrgy.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateTxtBrgy();
                }
            }
        });
    }

    /**
     * The text fields are made unfocusable rather than disabled, so they cannot be edited while
     * the whole input is off.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (txtProvince != null) {
            txtProvince.setFocusable(enabled);
            txtProvince.setFocusableInTouchMode(enabled);
        }
        if (txtMunCity != null) {
            txtMunCity.setFocusable(enabled);
            txtMunCity.setFocusableInTouchMode(enabled);
        }
        if (txtBrgy != null) {
            txtBrgy.setFocusable(enabled);
            txtBrgy.setFocusableInTouchMode(enabled);
        }
        if (txtStreet != null) {
            txtStreet.setFocusable(enabled);
            txtStreet.setFocusableInTouchMode(enabled);
        }
    }

    /**
     * Text that does not equal the selected province's name, such as a name typed without picking
     * a suggestion, clears the province. That also empties the text and reloads the municipality
     * list for id 0. The lower levels are then checked against the result.
     */
    private void validateTxtProvince() {
        String prov = txtProvince.getText().toString();
        if (province == null || !province.getName().equals(prov)) {
            setProvince(null);
        }
        validateTxtMunCity();
        validateTxtBrgy();
    }

    public String getStreet() {
        return txtStreet.getText().toString();
    }

    public Province getProvince() {
        return province;
    }

    public Muncity getMunCity() {
        return munCity;
    }

    public Brgy getBrgy() {
        return brgy;
    }

    private void validateTxtMunCity() {
        String muncity = txtMunCity.getText().toString();
        // The conditions are, in order: a missing parent, no selection, an id of 0, a name that
        // differs from the text, or a selection from another province. Any one of them clears this
        // level and the barangay.
        if (province == null || munCity == null || munCity.getId() == 0 ||
                !munCity.getName().equals(muncity) ||
                munCity.getProvinceId() != province.getId()) {
            setMunCity(null);
            setBrgy(null);
        }
    }

    private void validateTxtBrgy() {
        String brgy = txtBrgy.getText().toString();
        if (munCity == null || this.brgy == null || this.brgy.getId() == 0 ||
                !this.brgy.getName().equals(brgy) ||
                this.brgy.getMuncityId() != munCity.getId()) {
            // The same checks as for the municipality or city, made against the selected
            // municipality or city.
            setBrgy(null);
        }
    }

    /**
     * This does not clear the lower levels; callers run validateTxtMunCity when those must follow
     * the new province.
     */
    public void setProvince(Province overrideProvince) {
        String provName = "";
        this.province = overrideProvince;
        if (this.province != null) {
            provName = this.province.getName();
        }
        // Passing false sets the text without filtering, so no suggestion list pops up.
        txtProvince.setText(provName, false);
        loadMunCities();
    }

    public void setMunCity(Muncity overrideCity) {
        String cityName = "";
        if (overrideCity != null) {
            cityName = overrideCity.getName();
        }
        this.munCity = overrideCity;
        txtMunCity.setText(cityName, false);
        loadBrgys();
    }

    public void setBrgy(Brgy overrideBrgy) {
        this.brgy = overrideBrgy;
        String brgyName = "";
        if (this.brgy!= null) {
            brgyName = this.brgy.getName();
        }
        txtBrgy.setText(brgyName, false);
    }

    private void loadMunCities() {
        // With no province, the query runs with id 0.
        int provinceID = 0;
        if (province != null) {
             provinceID = this.province.getId();
        }
        listMunCity = db.appDao().getMuncities(provinceID);
        ArrayAdapter<Muncity> munAdapter = new ArrayAdapter<>(
                getContext(), android.R.layout.select_dialog_item, listMunCity);
        txtMunCity.setAdapter(munAdapter);
    }

    /**
     * Returns the list it just loaded and also installs it as the barangay suggestions.
     */
    private List<Brgy> loadBrgys() {
        int munCityID = 0;
        if (munCity != null) {
            munCityID = munCity.getId();
        }
        listBrgy = db.appDao().getBrgys(munCityID);
        ArrayAdapter<Brgy> brgyAdapter = new ArrayAdapter<>(
                getContext(), android.R.layout.select_dialog_item, listBrgy);
        txtBrgy.setAdapter(brgyAdapter);
        return listBrgy;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.input_address;
    }

    /**
     * The levels are restored top-down because each setter reloads the suggestions for the level
     * below from the current parent. Each stored object is parsed from its toString() as JSON.
     * Nothing is checked here; the next focus loss or getValue does that.
     */
    @Override
    protected void onAddedToContainer(Tab tab) {
        super.onAddedToContainer(tab);
        if (tab == null || tab.getData() == null) {
            return;
        }
        Map<String, Object> tabData = tab.getData();
        if (tabData.containsKey("province")) {
            Object provObj = tabData.get("province");
            if (provObj != null) {
                Province province = JsonUtil.parse(provObj.toString(), Province.class);
                setProvince(province);
            }
        }
        if (tabData.containsKey("muncity")) {
            Object muncityObj = tabData.get("muncity");
            if (muncityObj != null) {
                Muncity muncity = JsonUtil.parse(muncityObj.toString(), Muncity.class);
                setMunCity(muncity);
            }
        }
        if (tabData.containsKey("brgy")) {
            Object brgyObj =  tabData.get("brgy");
            if (brgyObj != null) {
                Brgy brgy = JsonUtil.parse(brgyObj.toString(), Brgy.class);
                setBrgy(brgy);
            }
        }
        if (tabData.containsKey("street")) {
            Object streetObj =  tabData.get("street");
            if (streetObj != null) {
                txtStreet.setText(streetObj.toString());
            }
        }
    }

    @Override
    public Tab getTab() {
        // super.getTab calls getValue, which runs validateTxtProvince, so only selections that
        // still match their text are saved below.
        Tab tab = super.getTab();
        if (tab == null) {
            return null;
        }
        // A level that is now empty is stored as null, so a cleared value is not restored.
        tab.addData("province", this.province != null ? this.province.toJson() : null);
        tab.addData("muncity", this.munCity != null ? this.munCity.toJson() : null);
        tab.addData("brgy", this.brgy != null ? this.brgy.toJson() : null);
        String street = txtStreet.getText().toString();
        tab.addData("street", !street.isEmpty() ? street : null);
        return tab;
    }

    @Override
    public String getValue() {
        // Unmatched text is cleared first so it never reaches the joined value. For example,
        // street "12 Main St", an empty barangay, municipality "Town" and province "Prov" give "12
        // Main St  Town Prov"; trim removes only the outer spaces.
        validateTxtProvince();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(txtStreet.getText().toString()).append(" ");
        stringBuilder.append(txtBrgy.getText().toString()).append(" ");
        stringBuilder.append(txtMunCity.getText().toString()).append(" ");
        stringBuilder.append(txtProvince.getText().toString());
        return stringBuilder.toString().trim();
    }
}
