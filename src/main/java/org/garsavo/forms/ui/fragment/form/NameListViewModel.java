/*
 * Turns the name search text into a profile search query whose results back the name list.
 */
package org.garsavo.forms.ui.fragment.form;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

import org.garsavo.forms.ui.AppViewModel;
import org.garsavo.forms.ui.adapters.ListItem;

public class NameListViewModel extends AppViewModel {

    private final MutableLiveData<String> searchTextLiveData = new MutableLiveData<>();


    /**
     * Each new text replaces the previous query, so only results for the latest text are
     * delivered.
     */
    public final LiveData<List<ListItem>> liveData = Transformations.switchMap(searchTextLiveData, searchText -> {
        // The query adds no wildcards: the text may sit anywhere in a name.
        return db.appDao().profileSearchLiveData("%" + searchText + "%");
    });


    public NameListViewModel() {
        searchTextLiveData.setValue("");//to force update
    }

    /**
     * A null text is reported as an empty string.
     */
    public String getSearchText() {
        String searchText = searchTextLiveData.getValue();
        if (searchText != null) {
            return searchText;
        } else {
            return "";
        }
    }

    public void setSearchText(String searchText) {
        searchTextLiveData.setValue(searchText);
    }

}
