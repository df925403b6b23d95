package cn.net.eldatia.dratelix.futures.ui.base;

import androidx.fragment.app.Fragment;

/**
 * The base of the pages' inner fragments (lists inside a page).
 */
public class BaseFragment extends Fragment {
}
