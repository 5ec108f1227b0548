/*
 * Builds the fragment for a given class by unpacking positional arguments into that fragment's
 * newInstance. FileExplorerFragment takes a String path and a FileSelectionInfo. FileListFragment
 * takes a FileCategory and a FileSelectionInfo. A wrong argument type surfaces as
 * IllegalArgumentException, and an unlisted class yields a plain empty Fragment.
 */
package com.lanritor.fileexplorer;

import androidx.fragment.app.Fragment;

class FragmentFactory {
    static Fragment create(Class type, Object... args) {
        if (type == FileCategoryFragment.class) {
            return FileCategoryFragment.newInstance();
        }
        if (type == FileExplorerFragment.class) {
            // With any other argument count this branch falls through, and since the class is not
            // FileListFragment, a plain Fragment is returned.
            if (args.length == 2) {
                try {
                    return FileExplorerFragment.newInstance(
                            (String) args[0],
                            (FileSelectionInfo) args[1]);
                } catch (ClassCastException e) {
                    throw new IllegalArgumentException(
                            "to instantiate a FileExplorerFragment, 'args' must be ordered by path, and fileSelectionInfo."
                                    + " checkout your arguments order or type");
                }

            }
        }
        if (type == FileListFragment.class) {
            if (args.length != 2) {
                throw new IllegalArgumentException("FileListFragment accepts only 2 arguments");
            }
            try {
                FileCategory category = (FileCategory) args[0];
                // Only the category's int type is passed on, because newInstance stores it in the
                // Bundle.
                return FileListFragment.newInstance((FileSelectionInfo) args[1],category.type);
            } catch (ClassCastException e) {
                throw new IllegalArgumentException(
                        "to instantiate a FileListFragment, 'args' must be ordered by category, and fileSelectionInfo."
                                + " checkout your arguments order or type");
            }
        }
        return new Fragment();
    }
}
