/*
 * Feeds a person list that follows a search text. Each setSearchText switches listLiveData over to
 * the DAO's query for that text. Observers therefore get results for the latest search only, and
 * nothing at all until the first search text is set.
 */
package org.garsavo.forms.ui.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;


import org.garsavo.forms.ui.AppViewModel;
import org.garsavo.forms.ui.adapters.ListItem;

public class PersonListViewModel extends AppViewModel {
    private final MutableLiveData<String> searchTextLiveData = new MutableLiveData<>();

    public final LiveData<List<ListItem>> listLiveData = Transformations
            .switchMap(searchTextLiveData,
                    search -> db.appDao().profileSearchLiveData(search)
            );


    public PersonListViewModel() {

    }

    public void setSearchText(String searchText) {
        searchTextLiveData.setValue(searchText);
    }
}
