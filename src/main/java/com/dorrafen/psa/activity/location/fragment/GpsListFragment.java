/*
 * Lists the projects whose place the user keeps, loading them from the server when the view is
 * created and on each refresh. A tap opens TcAttendancePoiCityActvity with the project's id,
 * coordinates and place description as extras. The projects list is shared with the adapter and
 * refilled in place. A reply whose code is not "2" leaves the list empty.
 */
package com.dorrafen.psa.activity.location.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.clock.adapter.ProjGpsAdapter;
import com.dorrafen.psa.activity.projlocation.model.ProjMainModel;
import com.dorrafen.psa.activity.tc.activity.TcAttendancePoiCityActvity;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The projects whose place the user keeps (GET /app/projlocation/projlist). A tap opens the place
 * picker on the project's place, which saves a new place for it; the host calls refresh afterwards.
 */
public class GpsListFragment extends Fragment {
    /**
     * Handed to the adapter once, so each reload clears and refills this same list.
     */
    private final List<ProjMainModel> projects = new ArrayList<>();
    private ProjGpsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ts_area_recycler, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.ts_area_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ProjGpsAdapter(projects, getActivity());
        adapter.setOnItemClickListener(new OnItemActionListener2() {
            @Override
            public void onItemClick(Object data, int position, String action) {
                ProjMainModel project = (ProjMainModel) data;
                Intent intent = new Intent(getActivity(), TcAttendancePoiCityActvity.class);
                intent.putExtra("proj", project.getProj());
                intent.putExtra("proj_longitude", project.getLongitude());
                intent.putExtra("proj_latitude", project.getLatitude());
                intent.putExtra("proj_deflocationdesc", project.getLocationdesc());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Called only after the adapter exists, because the reply handler notifies it without a
        // null check.
        refresh();
        return view;
    }

    /** reloads the projects */
    public void refresh() {
        // A detached fragment has no context to build the request, so refresh does nothing then.
        if (getActivity() == null) {
            return;
        }
        String url = UrlBuilder.getInstance().buildUrl(getActivity(), "/app/projlocation/projlist");
        AsyncHttpController.getInstance(getActivity()).doGet(getActivity(), url, 1, true, true, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object jsonObject) {
                JSONObject reply = (JSONObject) jsonObject;
                // Only code "2" is read as the project list. Any other code, or a missing "datas",
                // gives null, and the list is then emptied.
                JSONArray datas = "2".equals(reply.optString("code")) ? reply.optJSONArray("datas") : null;
                // Cleared before adding, so a reload replaces the rows instead of appending
                // duplicates.
                projects.clear();
                if (datas != null) {
                    projects.addAll(JSON.parseArray(datas.toString(), ProjMainModel.class));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onHaiSuccessOther(Object jsonObject) {
            }
        });
    }
}
