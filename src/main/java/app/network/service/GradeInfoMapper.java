package app.network.service;

import com.talrevia.mymazda.models.guestmode.SDMGradeInformationResponse;

import io.reactivex.functions.Function;

/**
 * Stateless pass-through used as a shared singleton.
 */
public final class GradeInfoMapper implements Function<SDMGradeInformationResponse, SDMGradeInformationResponse> {

    public static final GradeInfoMapper INSTANCE = new GradeInfoMapper();

    private GradeInfoMapper() {
    }

    @Override
    public final SDMGradeInformationResponse apply(SDMGradeInformationResponse response) {
        MyMazdaRequestService.sortGradesByOrder(response);
        // Returns the same object it was given. sortGradesByOrder runs only for its effect.
        return response;
    }
}
