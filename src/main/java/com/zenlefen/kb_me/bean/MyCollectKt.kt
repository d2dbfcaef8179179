package com.zenlefen.kb_me.bean
