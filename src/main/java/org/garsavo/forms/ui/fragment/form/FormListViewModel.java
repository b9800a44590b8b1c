/*
 * Keeps the search text and type id for the form list and turns each combination into a database
 * query whose results back the list. A separate id becomes the selected form. The mediator
 * re-emits a (text, type id) pair whenever either input changes, filling a missing side with "" or
 * 0, and the list query switches to that pair.
 */
package org.garsavo.forms.ui.fragment.form;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

import org.garsavo.forms.room.entities.Form;
import org.garsavo.forms.room.entities.FormType;
import org.garsavo.forms.ui.AppViewModel;
import org.garsavo.forms.ui.adapters.ListItem;

public class FormListViewModel extends AppViewModel {
    private final MutableLiveData<String> searchTextLiveData = new MutableLiveData<>();

    private final MediatorLiveData<Pair<String, Integer>> combinedLiveData = new MediatorLiveData<>();

    /**
     * Each new pair replaces the previous query's LiveData, so only results for the latest text
     * and type are delivered.
     */
    public final LiveData<List<ListItem>> liveData = Transformations.switchMap(combinedLiveData, pair -> {
        String searchText = pair.first;
        int typeId = pair.second;
        return db.appDao().searchFormLiveData(searchText, typeId);
    });
    private final MutableLiveData<Integer> typeIdLiveData = new MutableLiveData<>();

    public final LiveData<FormType> typeLiveData = Transformations.switchMap(typeIdLiveData, typeId -> {
        Log.e("FormListViewModel", "typeLiveData: " + typeId);
        return db.appDao().formTypeLiveData(typeId);
    });

    private final MutableLiveData<Integer> selectedIdLiveData = new MutableLiveData<>();
    /**
     * A null id, which setSearchText and setTypeId use to clear the selection, is looked up as
     * form id 0.
     */
    public final LiveData<Form> selectedLiveData = Transformations.switchMap(selectedIdLiveData, id -> {
        int formId=0;
        if(id!=null) formId=id;
        Log.e("FormListViewModel", "selectedLiveData: " + formId);
        return db.appDao().formLiveDataById(formId);
    });

    public FormListViewModel() {

        // Combine searchTextLiveData and typeIdLiveData into combinedLiveData using MediatorLiveData
        combinedLiveData.addSource(searchTextLiveData, text -> {
            // Typing "ab" before any type is set emits ("ab", 0).
            combinedLiveData.setValue(new Pair<>(text, typeIdLiveData.getValue() != null ? typeIdLiveData.getValue() : 0));
        });

        combinedLiveData.addSource(typeIdLiveData, typeId -> {
            combinedLiveData.setValue(new Pair<>(searchTextLiveData.getValue() != null ? searchTextLiveData.getValue() : "", typeId));
        });
    }


    public void setSearchText(@Nullable String name) {
        searchTextLiveData.setValue(name);
        // Any new search drops the current selection.
        selectedIdLiveData.setValue(null);
    }

    public void setTypeId(int typeId) {
        // A type's list opens unfiltered, as its new search field is empty.
        searchTextLiveData.setValue("");
        // The type id is set after the text, so the last pair emitted holds the empty text and the
        // new type together.
        typeIdLiveData.setValue(typeId);

        // This reads the form currently held, which is only updated while selectedLiveData has an
        // observer. A selection from another type is cleared, and one from the same type is kept.
        if (selectedLiveData.getValue() != null && selectedLiveData.getValue().getTypeId() != typeId) {
            selectedIdLiveData.setValue(null);
        }
    }

    public void setSelectedById(int formId) {
        Log.e("FormListViewModel", "setFormIdLiveData: " + formId);
        selectedIdLiveData.setValue(formId);
    }

    public String getSearchText() {
        String searchText = searchTextLiveData.getValue();
        if (searchText != null) {
            return searchText;
        } else {
            return "";
        }
    }


}
