package ePaper.pdfnewspaper.epaperApp.movie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ePaper.pdfnewspaper.epaperApp.Adapter.ViewPagerAdapter;
import ePaper.pdfnewspaper.epaperApp.R;

/**
 * Page fragment whose layout is chosen by pageNumber. Each page makes its own ViewPagerAdapter,
 * used only to bind views into the inflated layout.
 */
public class SlidePageSupportFragment extends Fragment {
    /**
     * The page to show: 0 for the video list, 1 for the image grid.
     */
    int pageNumber=0;

    /**
     * Call before the view is created. The value is kept in the arguments too, which the framework
     * hands back to a fragment it recreates, and onCreateView reads it from there.
     */
    public void setPageNumber(int position) {
        pageNumber=position;
        Bundle args = new Bundle();
        args.putInt("pageNumber", position);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            pageNumber = getArguments().getInt("pageNumber");
        }
        ViewGroup rootView= null;
        // Any value other than 0 or 1 leaves rootView null, so the fragment has no view.
        if (pageNumber==0) {
            rootView = (ViewGroup) inflater.inflate(
                    R.layout.list_video, container, false);
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getFragmentManager(), getActivity());
            viewPagerAdapter.bindViewPage1(rootView);

        }
        else if (pageNumber == 1)
        {
            rootView = (ViewGroup) inflater.inflate(
                    R.layout.grid_image, container, false);
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getFragmentManager(), getActivity());
            viewPagerAdapter.bindViewPage2(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
