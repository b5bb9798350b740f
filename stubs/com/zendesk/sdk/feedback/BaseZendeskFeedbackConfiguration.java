package com.zendesk.sdk.feedback;

/** Stand-in for Zendesk's feedback configuration: the subject and extra lines of a request. */
public abstract class BaseZendeskFeedbackConfiguration {

    public abstract String getAdditionalInfo();

    public abstract String getRequestSubject();
}
