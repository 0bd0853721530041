package com.torrodex.coach.articles.database
