package com.garlerex.connector.sdk.network;

import app.connector.core.SdkConnector;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.GarlerexResponse;

import java.io.IOException;

import functions.Callback0;

import runtime.FunctionLambda;
import runtime.ValueRef;

final class ConnectionController$EncryptionBridge extends FunctionLambda implements Callback0 {
    ValueRef<String> result;
    SdkConnector responseHolder;
    ConnectionController controller;

    private String readResponse() {
        try {
            // keeps the IOException handler valid for checked exceptions thrown without a declaration
            if (false) {
                throw (IOException) null;
            }
            ValueRef<String> results = this.result;
            SdkConnector responseHolderLocal = this.responseHolder;
            GarlerexResponse<String> response;
            String data = (responseHolderLocal == null || (response = responseHolderLocal.getUserData())== null)? "" : response.getData();
            if(data == null) data = ("");
            results.value = data;
        } catch (IOException ex) {
            Logger.d(LoggingExtensionsKt.simpleNameOf(controller), ex.getMessage(), ex);
        }
        return this.result.value;
    }

    @Override
    public final Object invoke() {
        return readResponse();
    }

    protected ConnectionController$EncryptionBridge() {
        super(0);
    }
}
