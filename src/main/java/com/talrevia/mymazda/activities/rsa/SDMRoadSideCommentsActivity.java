/*
 * Collects an optional free-text comment for a roadside request and passes the request on to
 * SDMRoadSideReviewActivity. The request comes from the intent's "request" extra and is kept in a
 * field, so every Next press edits the same object. addedComment remembers the comment this screen
 * added. A later press can then replace it instead of adding a second copy.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import app.util.AnalyticsTracker;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.roadside.SDMRsaComments;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitServiceDetails;
import lib.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SDMRoadSideCommentsActivity extends SDMBaseActivity {
    private EditText commentsEdit;
    private TextView nextText;
    private SDMRsaSubmitRequest submitRequest;
    private SDMRsaComments addedComment;

    private void readIntentExtras() {
        submitRequest = (SDMRsaSubmitRequest) getIntent().getSerializableExtra("request");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener(this::finish);
        setRightClickListener((TitleRightClickListener) null, false);
    }

    private void initViews() {
        setupToolbar();
        commentsEdit = findViewById(R.id.id_rsa_comments_edit);
        nextText = findViewById(R.id.id_rsa_next_text);


        // Reads submitRequest and its service details without null checks, so the intent must
        // carry a request that has service details.
        bindClick(nextText, view -> {
            String comments = commentsEdit.getText().toString();
            SDMRsaSubmitServiceDetails serviceDetails=submitRequest.getServiceDetails();
            // Removes the comment added by an earlier press before adding the current text.
            // Example: pressing Next with "A", going back, then pressing with "B" leaves only "B".
            // Pressing with empty text removes "A" and adds nothing.
            if(addedComment!=null && serviceDetails.getComments()!=null)
            {
                serviceDetails.getComments().remove(addedComment);
            }
            addedComment=null;

            if(!TextUtils.isEmpty(comments))
            {


                SDMRsaComments newComment=new SDMRsaComments();
                newComment.setValue(comments);
                addedComment=newComment;

                // A non-empty existing list gets the comment appended. A null or empty list is
                // replaced by a new list holding only this comment.
                if(serviceDetails.getComments()!=null && serviceDetails.getComments().size()>0)
                {
                    serviceDetails.getComments().add(newComment);
                }
                else
                {
                    List<SDMRsaComments> commentsList=new ArrayList<>();
                    commentsList.add(newComment);

                    serviceDetails.setComments(commentsList);
                }
            }
            submitRequest.setServiceDetails(serviceDetails);

            LogUtil.debug("rsa request","rsa request = "+new Gson().toJson(submitRequest));
            // The edited request is passed on under the same "request" key this screen reads.
            Intent reviewIntent = new Intent(this, SDMRoadSideReviewActivity.class);
            reviewIntent.putExtra("request",submitRequest);
            startActivity(reviewIntent);
        });
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside_comments);
        StatusBarUtil.setColor(this, ContextCompat.getColor(SDMRoadSideCommentsActivity.this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Roadside Assistance",
                "roadside_assistance",
                null, null,
                "request_step8",
                true);
        readIntentExtras();
        initViews();
    }
}
