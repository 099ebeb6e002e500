/*
 * Fragment that shows a fixed vertical list of chapter titles and reacts to a tapped row by
 * opening that chapter in a Webpage fragment or by handing a link to an external viewer. The start
 * row comes from the "Key" argument in onCreateView and is applied once the list is built in
 * onActivityCreated. While attached, the fragment registers with the host activity as a back-click
 * listener, and a back press closes the activity.
 */
package com.renriza.sexdrive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renriza.sexdrive.backonfragment.BackButtonHandlerInterface;
import com.renriza.sexdrive.backonfragment.OnBackClickListener;

public class Main extends Fragment implements OnBackClickListener {

    /**
     * Row index shown at the top when the list is built; stays 0 when the fragment has no
     * arguments.
     */
    int scrollPosition = 0;
    private RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    private BackButtonHandlerInterface backButtonHandler;
    private View v;


    Webpage webpage;

    /**
     * Parallel to Filename: row i shows Text[i] and opens Filename[i], so both arrays must keep
     * the same length (12) and order.
     */
    private String[] Text = {"Walnuts", "Strawberries and Raspberries", "Avocados", "Watermelon", "Almonds", "Chocolate", "Eggs", "Peaches", "Coffee", "Saffron", "Steak", "More Apps"};

    /**
     * Entry 0 is a bare name rather than a URL and skips the network check; entry 11 is sent to an
     * outside app instead of a Webpage.
     */
    private String[] Filename = {"chapter_00", "http://chapters.example/ImproveSexDrive/chapter_01.html", "http://chapters.example/ImproveSexDrive/chapter_02.html", "http://chapters.example/ImproveSexDrive/chapter_03.html", "http://chapters.example/ImproveSexDrive/chapter_04.html", "http://chapters.example/ImproveSexDrive/chapter_05.html", "http://chapters.example/ImproveSexDrive/chapter_06.html", "http://chapters.example/ImproveSexDrive/chapter_07.html", "http://chapters.example/ImproveSexDrive/chapter_08.html", "http://chapters.example/ImproveSexDrive/chapter_09.html", "http://chapters.example/ImproveSexDrive/chapter_10.html", "https://play.google.com/store/apps/developer?id=Sample+Studio"};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Kept in a field because onActivityCreated, which runs after this method, looks up the
        // RecyclerView inside it.
        v = inflater.inflate(R.layout.main, container, false);

        // Requires the host layout to contain activity_main; findViewById returns null otherwise
        // and this call would fail.
        getActivity().findViewById(R.id.activity_main).setBackgroundColor(Color.parseColor("#fe6e6d"));


        Bundle bundle = getArguments();
        if (bundle != null) {
            // The position arrives as a string; a missing or non-numeric "Key" makes parseInt
            // throw NumberFormatException.
            scrollPosition = Integer.parseInt(bundle.getString("Key"));
        }

        return v;

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        adapter = new RecyclerAdapter(Text);

        recyclerView = v.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Puts item scrollPosition at the very top, e.g. scrollPosition = 3 shows "Watermelon" first.
        layoutManager.scrollToPositionWithOffset(scrollPosition, 0);


        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), recyclerView, new ClickListener() {

            @Override
            public void onClick(View view, int position) {

                // Tapping "Avocados" (position 2) takes the default path: ad, then a network
                // check, then Webpage loads Filename[2] with position 2.
                switch (position) {

                    case 0:
                        showInterstitial();
                        webpage = new Webpage();
                        webpage.setChaptername(Filename[position]);
                        // Not added to the back stack, so back presses are not undone through the
                        // fragment manager.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.replace, webpage, "WebPage").commit();
                        break;
                    // The last row opens its link with ACTION_VIEW and shows no interstitial.
                    case 11:
                        if (isNetworkAvailable()) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Filename[position])));
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "Please connect to internet", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        // The ad is shown before the network check, so it appears even when the
                        // chapter then fails to open.
                        showInterstitial();
                        if (isNetworkAvailable()) {
                            webpage = new Webpage();
                            webpage.setChaptername(Filename[position]);
                            // Only this path passes the row index to the Webpage.
                            webpage.setPosition(position);
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.replace, webpage, "WebPage").commit();
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "Please connect to internet", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement BackButtonHandlerInterface, or this cast throws
        // ClassCastException.
        backButtonHandler = (BackButtonHandlerInterface) context;
        backButtonHandler.addBackClickListener(this); // Register this fragment as listener of back button click
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Pairs with the registration in onAttach so the host stops calling a detached fragment.
        backButtonHandler.removeBackClickListener(this); // Remove this fragment as listener of back button click
        backButtonHandler = null;

    }

    /**
     * Has an effect only when the host is a MainActivity; other hosts show nothing.
     */
    public void showInterstitial() {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showInterstitial();
        }

    }


    @Override
    public boolean onBackClick() {

        // Back from the list closes the whole activity rather than returning to an earlier screen.
        getActivity().finish();

        return true;


    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports connected; a null NetworkInfo means
        // there is no network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
