/*
 * Lets the user pick a person whose profile prefills a new form entry. It shows a searchable list
 * of profiles from the name view model. Tapping a row looks up that profile, while the dismiss
 * button goes on with no profile. Either way, the shared form view model builds the new entry
 * before navigating to the entry screen. The search text is reset each time the view is created,
 * so the list opens unfiltered.
 */
package org.garsavo.forms.ui.fragment.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.garsavo.forms.R;
import org.garsavo.forms.databinding.FragmentNameListBinding;
import org.garsavo.forms.room.entities.Profile;
import org.garsavo.forms.ui.adapters.ListAdapter;
import org.garsavo.forms.ui.adapters.ListItem;
import org.garsavo.forms.ui.fragment.BaseFragment;

public class NameListFragment extends BaseFragment implements ListAdapter.InteractionListener, SearchView.OnQueryTextListener, MenuProvider {
    private FragmentNameListBinding binding;
    private ListAdapter listAdapter;
    /**
     * Profile for the next entry, where null means the entry starts without profile data.
     */
    private Profile selectedProfile = null;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNameListBinding.inflate(inflater, container, false);
        addMenuProvider(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any text left from a previous visit, so the list opens unfiltered.
        nameListViewModel.setSearchText("");

        // Seeds the adapter with the last held results, which may be null before the first query
        // returns.
        List<ListItem> list = nameListViewModel.liveData.getValue();
        if (list == null) {
            list = new ArrayList<>();
        }

        listAdapter = new ListAdapter(list, this);
        binding.recyclerView.setAdapter(listAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        nameListViewModel.liveData.observe(getViewLifecycleOwner(), new Observer<List<ListItem>>() {
            @Override
            public void onChanged(List<ListItem> data) {
                listAdapter.updateList(data);
            }
        });

        binding.floatingDismisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so that a profile picked earlier is not carried into this entry.
                selectedProfile = null;
                newEntry();
            }
        });
    }

    private void loadLivedata() {
        loadList(nameListViewModel.liveData.getValue());
    }

    public void loadList(List<ListItem> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        listAdapter.updateList(data);
        // The title is set on every reload, including the one from onResume.
        setTitle("Search name");
    }

    @Override
    public void onResume() {
        super.onResume();
        loadLivedata();
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already follows each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        nameListViewModel.setSearchText(newText);
        return true;
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_name_list, menu);
        MenuItem searchViewItem = menu.findItem(R.id.search_view);
        SearchView searchView = (SearchView) searchViewItem.getActionView();
        if (searchView == null) throw new AssertionError();
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // Returns false for every item, so menu selections pass on unhandled.
        return false;
    }

    @Override
    public void onSelect(ListItem listItem) {
        // The profile lookup is a synchronous DAO call on the calling thread.
        selectedProfile = db.appDao().getProfileById(listItem.getId());
        newEntry();
    }


    private void newEntry() {
        // The entry is built before navigating, so the shared view model already holds it when the
        // entry screen opens.
        formViewModel.newEntry(selectedProfile);
        navigate(R.id.action_nameListFragment_to_formEntryFragment);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
