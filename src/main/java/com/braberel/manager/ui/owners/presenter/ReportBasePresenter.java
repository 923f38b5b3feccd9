/*
 * Holds the request parameter keys and the repository that report presenters share; each instance
 * builds its own repository when constructed.
 */
package com.braberel.manager.ui.owners.presenter;

import com.braberel.manager.ui.owners.repository.OwnersReportRepository;

public class ReportBasePresenter {
    static final String API_PARAM_ID = "complaintAddressId";
    static final String API_PARAM_STATUS = "status";
    OwnersReportRepository repository;

    public ReportBasePresenter() {
        repository = new OwnersReportRepository();
    }
}
