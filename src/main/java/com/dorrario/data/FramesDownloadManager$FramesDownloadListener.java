package com.dorrario.data;

// The callbacks that stood here are declared in FramesDownloadManager.FramesDownloadListener.
