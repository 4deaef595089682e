/*
 * Shows projects that the host hands over through showProjects together with the current location
 * fix, and turns a tap on a project's clock button into a clock POST that carries that fix. Taps
 * are ignored until a fix has arrived. After a successful post, the host is told to reload through
 * a broadcast. The fragment does not load the projects itself.
 */
package com.dorrafen.psa.activity.location.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.clock.adapter.ProjClockAdapter;
import com.dorrafen.psa.activity.projlocation.model.ProjMainModel;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The projects in reach of the current fix, with their clock-ins of the day. Tapping a project's
 * clock button clocks in (showType "1") or out (showType "2") there
 * (POST /app/projlocation/clock); the host then reloads the projects (broadcast PROJCLOCKFRAGMENT).
 */
public class ClockListFragment extends Fragment {
    /**
     * Handed to the adapter once and never replaced, so updates must clear and refill this same
     * list for the adapter to see them.
     */
    private final List<ProjMainModel> projects = new ArrayList<>();
    private ProjClockAdapter adapter;
    /**
     * The fix from the last showProjects call; null until the host provides one.
     */
    private BDLocation location;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ts_area_recycler, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.ts_area_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares the projects list with this fragment, so showProjects can change the
        // rows without rebuilding the adapter.
        adapter = new ProjClockAdapter(projects, getActivity());
        adapter.setOnItemClickListener(new OnItemActionListener2() {
            @Override
            public void onItemClick(Object data, int position, String action) {
                // The action string is ignored: every tap is treated as a clock request for that
                // row's project.
                clock((ProjMainModel) data);
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /** shows the projects found around the fix */
    public void showProjects(List<ProjMainModel> list, BDLocation location) {
        this.location = location;
        projects.clear();
        if (list != null) {
            projects.addAll(list);
        }
        // showProjects may run before onCreateView; the list is still filled, and the adapter
        // built later shows it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void clock(ProjMainModel project) {
        // Without a fix there is nothing to send, and a detached fragment has no context for the
        // request, so the tap does nothing.
        if (location == null || getActivity() == null) {
            return;
        }
        String type;
        // The server's clock type is one less than the row's showType. Example: showType "2" sends
        // clockinouttype "1". Rows with any other showType send nothing.
        if (TextUtils.equals("1", project.getShowType())) {
            type = "0";
        } else if (TextUtils.equals("2", project.getShowType())) {
            type = "1";
        } else {
            return;
        }
        String url = UrlBuilder.getInstance().buildUrl(getActivity(), "/app/projlocation/clock");
        // The coordinates go as decimal strings built by string concatenation, and the address
        // text comes from the fix as it stands.
        AsyncHttpController.getInstance(getActivity()).doPost(getActivity(), url,
                UrlBuilder.getInstance().buildParams(getActivity(), "proj", project.getProj(),
                        "location", location.getAddrStr(), "longitude", "" + location.getLongitude(),
                        "latitude", "" + location.getLatitude(), "altitude", "" + location.getAltitude(),
                        "clockinouttype", type),
                1, true, false, new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object jsonObject) {
                        // The reply may arrive after the fragment has been detached; in that case
                        // no broadcast is sent.
                        if (getActivity() != null) {
                            Intent intent = new Intent("PROJCLOCKFRAGMENT");
                            // Extra "type" 0 goes with the reload broadcast, so the host receives
                            // it together with the action.
                            intent.putExtra("type", 0);
                            getActivity().sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object jsonObject) {
                    }
                });
    }
}
