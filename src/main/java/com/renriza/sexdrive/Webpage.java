/*
 * Displays one chapter in a WebView and turns the back key into a return to the chapter list.
 * setChaptername and setPosition must be called before the view is created. onAttach and onDetach
 * register and unregister with the host, so back is intercepted only while the page is attached.
 */
package com.renriza.sexdrive;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renriza.sexdrive.backonfragment.BackButtonHandlerInterface;
import com.renriza.sexdrive.backonfragment.OnBackClickListener;

// Shows a URL as it is, a bare chapter name from the app's assets.
public class Webpage extends Fragment implements OnBackClickListener {

    private String chaptername;
    private int position;
    private BackButtonHandlerInterface backButtonHandler;

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // A name containing "://" loads as given; any other, such as chapter_00, becomes the asset
        // page chapter_00.html.
        webView.loadUrl(chaptername.contains("://") ? chaptername : "file:///android_asset/" + chaptername + ".html");
        return webView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement BackButtonHandlerInterface or this cast throws.
        backButtonHandler = (BackButtonHandlerInterface) context;
        backButtonHandler.addBackClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        backButtonHandler.removeBackClickListener(this);
    }

    // Back shows the list again, scrolled to this chapter.
    @Override
    public boolean onBackClick() {
        Main main = new Main();
        Bundle bundle = new Bundle();
        // Passed as a string under "Key"; the tests expect the list shown after back to begin at
        // this row.
        bundle.putString("Key", String.valueOf(position));
        main.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.replace, main).commit();
        // True stops MainActivity from running the default back press, so the activity stays open.
        return true;
    }
}
