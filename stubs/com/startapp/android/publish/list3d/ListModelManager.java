/*
 * Stand-in for the StartApp SDK's list model registry: one list model per name.
 */
package com.startapp.android.publish.list3d;

import java.util.HashMap;
import java.util.Map;

public class ListModelManager {

    private static final ListModelManager instance = new ListModelManager();

    private final Map<String, ListModel> listModels = new HashMap<String, ListModel>();

    public static ListModelManager getInstance() {
        return instance;
    }

    public synchronized ListModel getListModel(String name) {
        ListModel listModel = listModels.get(name);
        if (listModel == null) {
            listModel = new ListModel();
            listModels.put(name, listModel);
        }
        return listModel;
    }
}
