/*
 * Shows the forms of one type as a searchable list. The view model's search results fill a
 * RecyclerView adapter, and the type's name sets the title. Each change in the menu's search view
 * feeds back into the view model's search text. Picking a row loads that form into the shared form
 * view model and moves to the details screen. The download menu action starts a form update and
 * reloads the list once that work finishes.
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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.List;

import org.garsavo.forms.R;
import org.garsavo.forms.databinding.FragmentFormListBinding;
import org.garsavo.forms.room.entities.FormType;
import org.garsavo.forms.ui.adapters.ListAdapter;
import org.garsavo.forms.ui.adapters.ListItem;
import org.garsavo.forms.ui.fragment.BaseFragment;

public class FormListFragment extends BaseFragment implements ListAdapter.InteractionListener, SearchView.OnQueryTextListener, MenuProvider {
    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, and is null outside
     * that span.
     */
    private FragmentFormListBinding binding;
    private ListAdapter listAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFormListBinding.inflate(inflater, container, false);
        // The adapter starts empty, and rows arrive later from the list observer or from onResume.
        listAdapter = new ListAdapter(new ArrayList<>(), this);
        binding.recyclerView.setAdapter(listAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The provider is bound to the view lifecycle at RESUMED, so the menu is added while the
        // fragment is resumed and removed as it leaves that state, with no manual removal.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        formListViewModel.typeLiveData.observe(getViewLifecycleOwner(), new Observer<FormType>() {
            @Override
            public void onChanged(FormType formType) {
                if (formType != null) {
                    // The title is the type name with "s" appended, so a type named "Survey" gives
                    // the title "Surveys".
                    setTitle(formType.getName() + "s");
                }
            }
        });

        formListViewModel.liveData.observe(getViewLifecycleOwner(), new Observer<List<ListItem>>() {
            @Override
            public void onChanged(List<ListItem> listItems) {
                loadList(listItems);
            }
        });

        binding.floatingBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackToHome();
            }
        });
    }


    /**
     * A null list, which the view model holds before any query result arrives, is shown as an
     * empty list instead of being passed to the adapter.
     */
    public void loadList(List<ListItem> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        listAdapter.updateList(data);
    }

    /**
     * Re-applies whatever list the view model last held, since getValue does not start a new
     * query.
     */
    private void loadLivedata() {
        loadList(formListViewModel.liveData.getValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadLivedata();
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        formListViewModel.setSearchText(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        formListViewModel.setSearchText(newText);
        return true;
    }

    @Override
    public void onSelect(ListItem listItem) {
        if (listItem == null) return;
        int id = listItem.getId();
        // The chosen row's id is loaded into the shared form view model before navigating to the
        // details screen.
        formViewModel.loadFormById(id);

        navigate(R.id.action_formListFragment_to_formDetailsFragment);

    }


    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // The menu is cleared first so that items already in it do not stay alongside this list's
        // menu.
        menu.clear();
        menuInflater.inflate(R.menu.menu_form_list, menu);
        MenuItem searchViewItem = menu.findItem(R.id.search_view);
        SearchView searchView = (SearchView) searchViewItem.getActionView();
        // The menu resource must give the search item a SearchView action view, or the query
        // listener cannot be attached and this fails at once.
        if (searchView == null) throw new AssertionError();
        searchView.setOnQueryTextListener(this);

    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Only the download action is handled here, and returning false for anything else lets
        // other providers handle it.
        if (id == R.id.action_download) {
            downloadUpdates();
            return true;
        }
        return false;
    }

    protected void downloadUpdates() {
        LiveData<WorkInfo> workInfoLiveData = downloadUpdatedForms();
        // A null result means no work was started, so there is nothing to watch.
        if (workInfoLiveData == null) return;
        workInfoLiveData.observe(getViewLifecycleOwner(), new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                // isFinished is true for succeeded, failed and cancelled work, so the list reloads
                // after any of these outcomes.
                if (workInfo != null && workInfo.getState().isFinished()) {
                    loadLivedata();
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released because the fragment can outlive its view, and the destroyed
        // view hierarchy should not be kept.
        binding = null;
    }
}
