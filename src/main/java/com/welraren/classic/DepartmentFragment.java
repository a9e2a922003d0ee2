package com.welraren.classic;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welraren.classic.databinding.LocationsLayoutBinding;

/**
 * The customer's departments (locations), from newOrderActivity.Departments. A tap picks the
 * department that new lines go to; a row's edit button renames it, the add button makes a new
 * one, and a row's delete button (in departmentAdapters) removes it. A tap outside the panel
 * closes the list.
 */
public class DepartmentFragment extends Fragment implements departmentAdapters.EventListener {

    private LocationsLayoutBinding binding;
    private departmentAdapters adapter;
    /** The department being renamed, or null when a new one is being added. */
    private CommonStructures.struct_location editing;

    public DepartmentFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LocationsLayoutBinding.inflate(inflater, container, false);
        adapter = new departmentAdapters(requireActivity(), this);
        binding.listDepartments.setAdapter(adapter);
        binding.newDepLayout.setVisibility(View.GONE);

        binding.globalLocations.setOnClickListener(v -> close());
        binding.btnAddDep.setOnClickListener(v -> showNameForm(null));
        binding.backtoList.setOnClickListener(v -> binding.newDepLayout.setVisibility(View.GONE));
        binding.SaveDepartment.setOnClickListener(v -> saveDepartment());
        return binding.getRoot();
    }

    @Override
    public void onEvent(int id, View v, String name) {
        if (requireActivity() instanceof CartPhoneActivity)
            CartPhoneActivity.changeDepartmentPhone(id, name);
        else
            newOrderActivity.changeDepartmentAction(id, name);
        close();
    }

    @Override
    public void onEditEvent(int position) {
        showNameForm(newOrderActivity.Departments.get(position));
    }

    private void showNameForm(CommonStructures.struct_location department) {
        editing = department;
        binding.editNewNameDep.setText(department == null ? "" : department.name);
        binding.newDepLayout.setVisibility(View.VISIBLE);
    }

    private void saveDepartment() {
        int accountId = AppMgr.getInstance().CommonTrxHeader.cAccountId;
        AppMgr.SaveNewAccountDept(editing == null ? 0 : editing.depId, binding.editNewNameDep.getText().toString(), accountId);
        newOrderActivity.Departments = AppMgr.extractDepartmentData(0, accountId);
        adapter.notifyDataSetChanged();
        binding.newDepLayout.setVisibility(View.GONE);
    }

    /** The fragment is added on the back stack, so closing pops it. */
    private void close() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Implemented by the screens that host this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
