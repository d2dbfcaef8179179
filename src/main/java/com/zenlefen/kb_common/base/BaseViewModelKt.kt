package com.zenlefen.kb_common.base
