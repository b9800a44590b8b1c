/*
 * Lists the entries of the form selected in formViewModel and opens the entry screen for a chosen
 * or a new entry. onViewCreated gives that form's id to formEntriesViewModel and observes its
 * list, rebuilding the adapter on each change. The search view in the options menu sends its text
 * to the same view model. An entry is opened by first loading it into formViewModel, where
 * FormEntryFragment reads it.
 */
package org.garsavo.forms.ui.fragment.form;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.garsavo.forms.R;
import org.garsavo.forms.databinding.FragmentFormEntryListBinding;
import org.garsavo.forms.room.entities.Form;
import org.garsavo.forms.room.entities.FormEntry;
import org.garsavo.forms.ui.adapters.ListAdapter;
import org.garsavo.forms.ui.adapters.ListItem;
import org.garsavo.forms.ui.fragment.BaseFragment;

public class FormEntryListFragment extends BaseFragment implements
        ListAdapter.InteractionListener,
        SearchView.OnQueryTextListener,
        MenuProvider
{
    private ListAdapter listAdapter;
    private RecyclerView recyclerView;
    private FragmentFormEntryListBinding binding;
    private Form selectedForm;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentFormEntryListBinding.inflate(inflater, container, false);

        listAdapter = new ListAdapter(new ArrayList<>(), null);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Add the menu to this fragment
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        binding.floatingAddButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        newFormEntry();
                    }
                }
        );

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        selectedForm = formViewModel.liveData.getValue();
        // Without a selected form nothing is observed, and the list stays as it is.
        if(selectedForm == null) {
            Log.e("onViewCreated ", " selectedForm is mull");
            return;
        }

        // The view model gets this form's id, and its list is then observed for as long as the
        // view lives.
        formEntriesViewModel.setFormId(selectedForm.getId());
        setTitle(selectedForm.getTitle());

        formEntriesViewModel.listLiveData.observe(getViewLifecycleOwner(), new Observer<List<ListItem>>() {
            @Override
            public void onChanged(List<ListItem> list) {
                loadList(list);
            }
        });
    }

    /**
     * Builds a new ListAdapter on each call instead of updating one, and shows a null list as
     * empty. Passing this fragment makes row taps reach onSelect.
     */
    public void loadList(List<ListItem> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        ListAdapter adapter = new ListAdapter(list, FormEntryListFragment.this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Both submit and each text change set the search text, so the list follows typing. Returning
     * true marks the event as handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        formEntriesViewModel.setSearchText(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        formEntriesViewModel.setSearchText(newText);
        return true;
    }

    /**
     * Loads the tapped entry by id into formViewModel, and navigates only when an entry is found.
     */
    @Override
    public void onSelect(ListItem listItem) {
        FormEntry selected = formViewModel.loadFormEntryById(listItem.getId());
        if(selected != null) {
            navigate(R.id.action_formEntryListFragment_to_formEntryFragment);
        }

    }

    /**
     * Opens the entry screen only when formViewModel returns a new entry.
     */
    protected void newFormEntry() {
        // The entry screen reads the entry from formViewModel, so it is created there.
        FormEntry newEntry = formViewModel.newEntry();
        if(newEntry != null) {
            Log.e("newFormEntry", "formEntry: ayos naman");
            getNavController().navigate(R.id.action_formEntryListFragment_to_formEntryFragment);
        }
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {

        // Clearing first keeps the items from doubling up when the menu is created again.
        menu.clear();

        // create Menu
        menuInflater.inflate(R.menu.menu_form_entry_list, menu);

        MenuItem searchViewItem =  menu.findItem(R.id.search_view);
        SearchView searchView = (SearchView) searchViewItem.getActionView();
        // The menu layout must give search_view a SearchView action view; otherwise an
        // AssertionError is thrown.
        if (searchView == null) {
            throw new AssertionError();
        }
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            popBackToHome();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the current list again on resume without waiting for the observer to fire.
        List<ListItem> list = formEntriesViewModel.listLiveData.getValue();
        if(list == null) list = new ArrayList<>();
        loadList(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
