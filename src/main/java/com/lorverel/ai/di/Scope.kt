package com.lorverel.ai.di
