/*
 * Lets a fragment inflate its layout up front and look up views in it before Android asks for its
 * view.
 */
package com.rennevan.visit.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {

	private View contentView;

	/**
	 * Call this after attach, since it uses getActivity(), and before onCreateView, or
	 * onCreateView returns null.
	 */
	public void setContentView(int layoutResId) {
		contentView = getActivity().getLayoutInflater().inflate(layoutResId, null);
	}

	public View findViewById(int id) {
		return contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return contentView;
	}
}
