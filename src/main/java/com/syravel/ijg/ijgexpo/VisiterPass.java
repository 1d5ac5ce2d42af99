package com.syravel.ijg.ijgexpo;

import com.syravel.ijg.ijgexpo.models.VisitorListModel;

import java.util.ArrayList;

/**
 * The pass of a visitor picked in the visitor list, filled from the extras CustomAdapter puts
 * instead of a server request; it is shown and saved like the user's own pass.
 */
public class VisiterPass extends NewVisitorPass {
    @Override
    void loadPass() {
        VisitorListModel model = new VisitorListModel();
        model.setVisitor_company(getIntent().getStringExtra("company"));
        model.setVisitor_id(getIntent().getStringExtra("registration"));
        model.setVisitor_name(getIntent().getStringExtra("name"));
        model.setProfileUrl(getIntent().getStringExtra("imageURL"));
        model.setVisitor_city(getIntent().getStringExtra("city"));
        model.setVisitor_mobile(getIntent().getStringExtra("mobile"));
        ArrayList<VisitorListModel> list = new ArrayList<>();
        list.add(model);
        bindDataWithView(list);
    }
}
