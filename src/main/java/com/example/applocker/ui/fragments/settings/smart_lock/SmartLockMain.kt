/*
 * Lists the smart locks from the repository's DAO in a vertical RecyclerView and keeps the list
 * current. onCreateView inflates the binding and wires the add and back buttons. onViewCreated
 * runs after it, sets the layout manager, builds myAdapter over smartLocks and starts observing
 * getAllSmartLocks. Each emitted list is copied into smartLocks through recyclerViewLoad.
 */
package com.example.applocker.ui.fragments.settings.smart_lock

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.applocker.data.entities.SmartLock
import j6.SmartLockAddClickListener
import q5.FragmentSmartLockMainBinding
import t5.SmartLockAdapter
import v5.SmartLockMainSettingsClickListener
import w5.BaseFragment

class SmartLockMain : BaseFragment(), SmartLockAdapter.OnSmartLockActionListener {
    lateinit var binding: FragmentSmartLockMainBinding
    var actionListener=this
    /**
     * Handed to myAdapter once, then only cleared and refilled, never reassigned.
     */
    var smartLocks = arrayListOf<SmartLock>()
    lateinit var myAdapter: SmartLockAdapter


    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentSmartLockMainBinding.inflate(inflater, container, false)

        binding.addBtn.setOnClickListener(SmartLockAddClickListener())

        BluetoothAdapter.getDefaultAdapter()

        binding.backBtn.setOnClickListener(SmartLockMainSettingsClickListener(this, 3))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("FragmentLiveDataObserve", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false)
        // myAdapter must be assigned before the observer below runs, since recyclerViewLoad calls
        // notifyDataSetChanged on it.
        myAdapter = SmartLockAdapter(context, actionListener, smartLocks)
        binding.recyclerView.adapter = myAdapter

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // re-created view doesn't stack a duplicate; LiveData delivers the current list at once if
        // one exists.
        viewModel.repository.dao.getAllSmartLocks().observe(viewLifecycleOwner) { smartLockList ->
            recyclerViewLoad(smartLockList)
        }
    }
    /**
     * Replaces the contents of smartLocks with each emitted list; an empty list clears it and still
     * triggers a full redraw.
     */
    private fun recyclerViewLoad(smartLockList: List<SmartLock>){
        smartLocks.clear()
        for(i in smartLockList){
            smartLocks.add(i)
        }
        // Redraws all rows with no per-item diff; for example, going from 3 locks to 2 rebinds
        // both remaining rows.
        myAdapter.notifyDataSetChanged()

    }

    companion object {
        const val DEFAULT_VALUE :Int = 0
    }

    override fun onEditRequested() {
    }

    override fun onDeleteRequested() {

    }
}
