/*
 * Response that extends SDMBaseResponse with a list of grade models; the list stays null until
 * setGrades is called.
 */
package com.talrevia.mymazda.models.guestmode;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMGradeInformationResponse extends SDMBaseResponse {
    private List<SDMGradeModel> grades;

    public List<SDMGradeModel> getGrades() {
        return grades;
    }

    public void setGrades(List<SDMGradeModel> grades) {
        this.grades = grades;
    }
}
