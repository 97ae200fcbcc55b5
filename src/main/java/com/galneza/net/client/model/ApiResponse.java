/*
 * Same shape as the base ApiResponse; UserService.login declares its answer with this type.
 */
package com.galneza.net.client.model;

public class ApiResponse<T> extends com.galneza.network.response.base.ApiResponse<T> {
}
