package com.sylevo.cp365.caibodata;

/**
 * Reply of getShareCode. Callers only ask isSuccess().
 */
public class ShareCodeResultData extends BaseData {
}
