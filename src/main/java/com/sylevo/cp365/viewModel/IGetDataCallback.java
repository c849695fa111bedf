/*
 * Receives the EGetdataResult that view models report when a request finishes.
 */
package com.sylevo.cp365.viewModel;

public interface IGetDataCallback {
    public void onResult(EGetdataResult  result);
}
