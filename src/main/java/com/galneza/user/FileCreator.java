package com.galneza.user;

/**
 * Created by BaseActivity for its screens; nothing in the SDK writes files through it yet.
 */
public class FileCreator {
}
