package com.galneza.user;

/** Made by BaseActivity; nothing writes files through it yet. */
public class FileCreator {
}
