package com.torrodex.decathlonlogin
